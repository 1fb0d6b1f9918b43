/*
 * Hosts the admission screens in one child container and keeps the toolbar title and options menu
 * in step with whichever child is showing. On first creation it picks the starting child from the
 * admission flow, either AdmissionRegistrationFragment or the fragment from
 * createRegistrationFragment. Later screens are added to the same container through showDialog,
 * for example after an agreement through acceptAdapter, or for help from the menu. Child
 * back-stack changes refresh the MainActivity toolbar, and back presses pop the child stack. The
 * back-stack listener and the store subscription are released in onDestroyView.
 */
package admission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.agreement.AdapterReceiver
import app.agreement.AgreementFragment
import app.backgrounds.BindingInflater
import util.openDeepLink
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import util.addFragment
import util.getApplication
import util.getStore
import util.localizedString
import util.replaceChildFragment as replaceFragment
import app.state.Customer
import app.state.DeepLink
import store.StateStore
import app.ticket.TicketRegistrationAuthFragment
import app.ticket.TicketRegistrationFragment
import app.ticket.TicketRegistrationTicketsFragment
import androidx.appcompat.app.ActionBar as ToolbarConfig
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.QuestionnaireResult
import com.quarizo.fes.R
import help.HelpListFragment
import util.ViewUtils

class AdmissionFragment : Fragment(), DialogShower, DisplayInfoProvider, ToolbarFragment,
    FragmentManager.OnBackStackChangedListener,
    AdapterReceiver {
  private var subscription: StateStore.StoreSubscription? = null

  override fun getTitleResId(): Int? = null

  /**
   * Back handling is left to popChildBackStack, which works on this fragment's child back stack.
   */
  override fun onBackPressed2(): Boolean = ToolbarFragment.BackStackHelper.popChildBackStack(this)

  override fun acceptAdapter(agreementFragment: AgreementFragment) {
    // Without an admission flow nothing is shown; the TICKET target passes the flow's authType to
    // the ticket registration screen.
    val state = getAppState() ?: return
    when(state.admissionTarget) {
      AdmissionTarget.TICKET -> {
        val fragment = TicketRegistrationFragment().apply {
          arguments = Bundle().apply {
            putParcelable("auth_type", state.authType)
          }
        }
        showDialog(fragment, "REGISTRATION")
      }
      else -> {
        showDialog(AdmissionRegistrationFragment(), "REGISTRATION")
      }
    }
  }

  override fun getTitle2(): String? = localizedString("admission_title")

  override fun onBackStackChanged() {
    // The toolbar is refreshed only when the context is MainActivity, and null is passed as the
    // fragment.
    if(context is MainActivity) {
      (context as MainActivity).updateToolbarForFragment(null)
    }
  }

  override fun showDialog(fragment: Fragment, tag: String?) {
    // Every child screen, including those named as dialogs, is placed into the admission child
    // container by addFragment.
    addFragment(R.id.admission_child_container, fragment, tag)
  }

  override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
    ViewUtils.setToolbar(config, toolbar)
    // The title comes from the current child when that child is a DisplayInfoProvider and returns
    // a non-null title; otherwise it is this fragment's "admission_title".
    val infoProvider =
        childFragmentManager.findFragmentById(R.id.admission_child_container) as? DisplayInfoProvider
    ViewUtils.setTitle(config, infoProvider?.getTitle2() ?: getTitle2())
    // Invalidating the menu makes onPrepareOptionsMenu run again, so the item visibility matches
    // the current child.
    activity?.invalidateOptionsMenu()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_plus -> {
        // If the path cannot be resolved, the click is still consumed (true) and nothing opens.
        val deepLink = DeepLink.fromPath("ticket_registration", requireContext()) ?: return true
        getStore()?.let { openDeepLink(deepLink, it) }
        true
      }
      R.id.menu_admission_help -> {
        showDialog(HelpListFragment(), "help_list")
        true
      }
      else -> false
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.option_admission, menu)
  }


  override fun onPrepareOptionsMenu(menu: Menu) {
    // Without an admission flow the menu keeps its inflated visibility and is not tinted.
    val state = ViewUtils.getAdmissionFlow(requireContext()) ?: return
    menu.forEach {
      BindingInflater.applyTint(it, requireContext(), "navigationBarTint")
    }
      // menu_help is hidden whenever a flow exists; the rest depends on the current child.
      menu.findItem(R.id.menu_help).isVisible = false
      // menu_plus shows only on AdmissionRegistrationFragment with the TICKET target. The three
      // ticket registration screens hide plus but keep admission help. Any other child, or no
      // child, hides both and returns before help is shown.
      when (childFragmentManager.findFragmentById(R.id.admission_child_container)) {
        is AdmissionRegistrationFragment -> {
          menu.findItem(R.id.menu_plus).isVisible = state.admissionTarget == AdmissionTarget.TICKET
        }
        is TicketRegistrationFragment, is TicketRegistrationAuthFragment, is TicketRegistrationTicketsFragment -> {
          menu.findItem(R.id.menu_plus).isVisible = false
        }
        else -> {
          menu.findItem(R.id.menu_plus).isVisible = false
          menu.findItem(R.id.menu_admission_help).isVisible = false
          return
        }
      }
    menu.findItem(R.id.menu_admission_help).isVisible = true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_admission, container, false)
    if (activity == null) {
      return view
    }
    // The listener is added only when an activity exists, while onDestroyView removes it in every
    // case.
    childFragmentManager.addOnBackStackChangedListener(this)
    setHasOptionsMenu(true)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    subscription?.unsubscribe()
    subscription = getStore()?.subscribe(this::render)
    // The starting child is chosen only on first creation; after a restore, the child fragment
    // manager brings back its own child.
    if (savedInstanceState == null) {
      ViewUtils.getAdmissionFlow(requireContext())?.run {
        val fragment = when (admissionTarget) {
          AdmissionTarget.TICKET -> {
            // For the TICKET target with no stored tickets, the registration fragment comes first;
            // otherwise the registration list is shown.
            if (appState.state.tickets.isEmpty()) {
              createRegistrationFragment()
            } else {
              AdmissionRegistrationFragment()
            }
          }
          else -> {
            // For other targets, the list is shown only if a questionnaire was answered for
            // NoneCustomer.instance.
            if (hasAnsweredQuestionnaire(Customer.NoneCustomer.instance)) {
              AdmissionRegistrationFragment()
            } else {
              createRegistrationFragment()
            }
          }
        }
        replaceFragment(R.id.admission_child_container, fragment, false)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    childFragmentManager.removeOnBackStackChangedListener(this)
    subscription?.unsubscribe()
    subscription = null
  }

  private fun render(event: AppEvent, state: AppState) {
  }

  fun getAppState(): AdmissionFlow? {
    // Returns the admission flow from ViewUtils, or null when none is available.
    return ViewUtils.getAdmissionFlow(this)
  }

  fun saveQuestionnaireResult(result: QuestionnaireResult) {
    getAppState()?.apply {
      // The stored object is the result of result.copy(), not the passed instance.
      // AppAction.Skipped is dispatched after saving, and nothing happens when no flow is
      // available.
      val resultCopy = result.copy()
      appState.state.stores.questionnaireResults.saveResult(resultCopy)
      appState.dispatch(AppAction.Skipped.INSTANCE)
    }
  }

  companion object
}
