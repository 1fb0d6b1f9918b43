/*
 * A bottom sheet where the signed-in user edits a display name, status text, an Instagram profile
 * entry and an avatar bitmap, and links or unlinks a Twitter identity. It reads the user from the
 * fragment's store and keeps each edit in its own field. The list items are rebuilt from the
 * edited values, falling back to the stored ones, and the adapter shares that same items list.
 * Saving first uploads the avatar if one is set, then chains a profile update whose result
 * replaces the store's user. Result launchers live from onAttach to onDetach; the store
 * subscription and save observer live from onViewCreated to onDestroyView.
 */
package app.useredit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.BitmapUtils
import app.analytics.events.DialogHost
import app.api.DirectUploadService
import app.backgrounds.BindingInflater
import app.dialog.ProfileField
import com.solbevia.fespli.api.APIResource
import app.effects.SessionHolder
import app.effects.UploadMapper
import app.fragment.FragmentUtils
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.UserProperty
import app.profile.ProfileHost
import util.applySchedulers
import app.spots.ImageResultCallback
import store.StateStore
import app.ui.InsetItemDecoration
import util.colorRes
import util.disposeQuietly
import util.dividerDrawable
import util.stringByName
import util.themeColorOrNull
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.api.TwitterInvalidateTokenParams
import com.solbevia.fespli.api.TwitterRequestToken
import com.solbevia.fespli.api.TwitterRequestTokenParams
import util.ViewUtils
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProfile
import app.action.AppAction
import app.action.Action as AppEvent
import com.quarizo.fes.R
import app.databinding.UserEditBinding
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

class UserEditFragment : BottomSheetDialogFragment(),
    EditListener,
    View.OnClickListener,
    DialogHost {
    lateinit var leftButton: AppCompatImageButton
    lateinit var rightButton: MaterialButton
    lateinit var recyclerView: RecyclerView
    /**
     * The DialogHost dialog that onProfileSaved and onProfileSaveFailed dismiss before closing the
     * sheet or showing the error.
     */
    override var alertDialog: AlertDialog? = null

    var imagePickerLauncher: ActivityResultLauncher<String>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Created in onViewCreated and cleared in onDestroyView, so store events reach only a fragment
     * that has a view.
     */
    var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds the latest save or unlink-confirm observer so onDestroyView can dispose it; assigning
     * a new one replaces the reference.
     */
    var disposable: LambdaObserver<*>? = null

    var currentUser: User? = null
    /**
     * A null edit field means "unchanged": readers fall back to currentUser's value with the elvis
     * operator.
     */
    private var editedDisplayName: String? = null
    private var editedStatusText: String? = null
    private var editedProfiles: ArrayList<UserProfile>? = null
    /**
     * Passed by reference to UserEditAdapter, so reloadItems mutates it in place and then notifies
     * the adapter rather than swapping lists.
     */
    val items: ArrayList<UserEditItem> = arrayListOf()
    var avatarBitmap: Bitmap? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach keeps registerForActivityResult ahead of the started state,
        // which the activity result API requires.
        imagePickerLauncher = registerForActivityResult(GetContent(), ImageResultCallback(context, this, 1))
        // The activity result itself is ignored; the captured image is read back from the capture
        // file instead.
        settingsLauncher = registerForActivityResult(StartActivityForResult()) { loadCapturedAvatar() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: UserEditBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_edit, container, false)
        // The store may be absent, so colors can be null here.
        binding.colors = FragmentUtils.storeOf(this)?.state?.colors
        val root = binding.root
        leftButton = root.findViewById(R.id.user_edit_left_button)
        rightButton = root.findViewById(R.id.user_edit_right_button)
        recyclerView = root.findViewById(R.id.user_edit_recycler_view)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The user is read again on every start, while the edit fields persist, so returning to
        // the sheet keeps unsaved edits over the fresh user.
        currentUser = FragmentUtils.storeOf(this)?.state?.user
        reloadItems()
        BindingInflater.applyBackground(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a re-created view does not receive each event twice.
        subscription?.unsubscribe()
        subscription = FragmentUtils.storeOf(this)?.subscribe { event, _ ->
            val context = requireContext()
            // Event types not listed here are ignored.
            when (event) {
                is AppEvent.FailedToConnectTwitterToken -> {
                    showError(context, context.stringByName("user_edit_save_failed"), event.throwable)
                }
                is AppEvent.FailedToSignIn -> {
                    showError(context, "", event.error)
                }
                is AppEvent.FailedToInvalidateTwitterToken -> {
                    showError(context, context.stringByName("user_edit_save_failed"), event.throwable)
                }
                is AppEvent.IdleEvent, is AppEvent.ResetEvent, is AppEvent.ReloadedEvent -> {
                    // Any of these three events re-reads the store's user and rebuilds the rows.
                    reloadUser()
                }
            }
        }
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserEditAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(InsetItemDecoration(context).apply {
                context.dividerDrawable()?.let { setDrawable(it) }
            })
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        val context2 = requireContext()
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        // Save starts disabled in the tertiary text color; onInputChanged enables it and switches
        // it to the primary color.
        rightButton.isEnabled = false
        // The theme attribute wins, and the colour resource is used only when the theme does not
        // define it.
        rightButton.setTextColor(themeColorOrNull(context2, "textColorTertiary") ?: colorRes(context2, R.color.textColorTertiary))
        FragmentUtils.storeOf(this)?.dispatch(AppAction.Back.INSTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is disposed here; an unlink or link request stored in
        // SessionHolder.subscription is not touched and can finish after the view is gone.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeQuietly()
        disposable = null
    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, onUploadImageClicked does nothing because of the safe call.
        imagePickerLauncher = null
        settingsLauncher = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.user_edit_left_button -> {
                dismiss()
            }
            R.id.user_edit_right_button -> {
                // Without a context or a client from the primary tenant, the click does nothing
                // and no progress alert appears.
                val context = this.context ?: return
                val tenant = FragmentUtils.storeOf(this)?.state?.primaryTenant
                val client = tenant?.createClient(context) ?: return
                showMessage(context, context.getString(R.string.progress_title), "")
                val profileHost = ProfileHost(context, client)
                val user = currentUser
                // Each value prefers the edit over the stored value; for example, with only the
                // status edited, the display name sent is currentUser's own.
                val displayName = editedDisplayName ?: user?.displayName
                val statusText = editedStatusText ?: user?.statusText
                val bitmap = avatarBitmap
                val profiles = editedProfiles ?: user?.profiles
                // Bytes and checksum exist only when an avatar bitmap was set, so the upload
                // branch needs both.
                val bytes = bitmap?.let { BitmapUtils.toByteArray(it) }
                val checksum = bytes?.let { DirectUploadService.checksum(it) }
                // A picked image is uploaded first; otherwise the profile update goes on with an empty image id
                val upload = if (bytes != null && checksum != null) {
                    val blob = DirectUploadBlob("user_profile_image.jpg", bytes.size, checksum)
                    profileHost.client.storageAPI.createDirectUpload(CreateDirectUploadParams(blob, false))
                        .flatMap(UploadMapper(bytes, 1))
                } else {
                    Observable.just("")
                }
                // Whatever the upload stream emits is handed to ProfileUpdateMapper together with
                // the merged fields.
                val request = upload.flatMap(ProfileUpdateMapper(profileHost, displayName, statusText, profiles))
                    .applySchedulers()
                // Save success and failure run on the schedulers chosen by applySchedulers;
                // completion and subscription hooks are empty.
                val observer = LambdaObserver<Any>({ onProfileSaved(it) }, { onProfileSaveFailed(context, it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                request.subscribe(observer)
                disposable = observer
            }
        }
    }

    override fun onUploadImageClicked() {
        imagePickerLauncher?.launch("image/*")
    }

    override fun onSignUpClicked() {
        FragmentUtils.reload(this)
    }

    override fun onSignInClicked() {
        FragmentUtils.reload(this)
    }

    override fun onEnterPressed(textField: TextInputEditText, item: UserEditItem.ProfileItem) {
        FragmentUtils.reload(this)
    }

    /**
     * Any input change enables Save, even when the key matches none of the three cases.
     */
    override fun onInputChanged(editable: Editable, item: UserEditItem.ProfileItem) {
        when (item.key) {
            "display_name" -> {
                editedDisplayName = editable.toString()
            }
            "status_text" -> {
                editedStatusText = editable.toString()
            }
            "instagram" -> {
                // With no current user, an Instagram edit is not recorded.
                this.currentUser?.let { user ->
                    val profile = UserProfile("instagram", editable.toString())
                    // The earlier Instagram entry is removed before the new one is appended; for
                    // example, [instagram:a, x:b] with input c becomes [x:b, instagram:c].
                    val profiles = ArrayList((editedProfiles ?: user.profiles)?.filter { it.name != "instagram" } ?: emptyList())
                    profiles.add(profile)
                    editedProfiles = profiles
                }
            }
        }
        val context = requireContext()
        rightButton.apply {
            isEnabled = true
            setTextColor(themeColorOrNull(context, "colorPrimary") ?: colorRes(context, R.color.colorPrimary))
        }
    }

    fun reloadItems() {
        FragmentUtils.reload(this)
        // Rows are always ordered as the image, the display name, the status text, then a trailing
        // space item.
        this.items.clear()
        // The image row gets both the user's stored image and any new bitmap, so the row can
        // prefer the local one.
        this.items.add(UserEditItem.ImageItem(currentUser?.image, avatarBitmap))
        listOf(ProfileField.DisplayNameField.INSTANCE, ProfileField.StatusTextField.INSTANCE).forEach {
            this.items.add(
                UserEditItem.ProfileItem(it.key, when (it) {
                    ProfileField.DisplayNameField.INSTANCE -> {
                        editedDisplayName ?: currentUser?.displayName
                    }
                    ProfileField.StatusTextField.INSTANCE -> {
                        editedStatusText ?: currentUser?.statusText
                    }
                    else -> {
                        currentUser?.profiles?.find { p -> p.name == it.key }?.value
                    }
                })
            )
        }
        this.items.add(UserEditItem.SpaceItem.INSTANCE)
        // A full notify is used because the list was cleared and refilled in place.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun reloadUser() {
        currentUser = FragmentUtils.storeOf(this)?.state?.user
        reloadItems()
    }

    override fun onIdentityActionClicked(item: UserEditItem.SocialItem) {
        val context = requireContext()
        // An existing Twitter identity means the action unlinks it; otherwise it starts linking.
        if (currentUser?.getTwitterIdentity() != null) {
            var message = context.stringByName("user_edit_unlink_confirm_message")
            // A mutable holder, so the confirm observer's lambda reads the flag set after its
            // creation.
            val isForce = Ref.BooleanRef()
            // When at most one identity remains (for example, Twitter alone, size 1), the stronger
            // message is shown and the invalidate is sent with force set.
            if ((currentUser?.identities?.size ?: 0) <= 1) {
                message = context.stringByName("user_edit_unlink_confirm_message_force")
                isForce.element = true
            }
            val confirm = createConfirmAlert(context, context.stringByName("user_edit_title"), message)
            // Only a true confirmation proceeds; errors from the confirm stream are swallowed.
            val observer = LambdaObserver({ confirmed: Boolean -> if (confirmed) invalidateTwitterToken(isForce.element) }, { _: Throwable -> }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            confirm.subscribe(observer)
            disposable = observer
        } else {
            val store = SessionHolder.store
            val context = store?.state?.context
            // The client here comes from the session store, not from the fragment's store used for
            // saving.
            val client = if (context != null && store != null) store.state?.primaryTenant?.createClient(context) else null
            if (client != null) {
                val request = client.twitterTokenAPI.requestToken(TwitterRequestTokenParams())
                    .applySchedulers()
                // A token opens its authorize URL; a failure is dispatched to the session store.
                val observer = LambdaObserver({ token: TwitterRequestToken -> ViewUtils.openUrl(this, token.authorizeUrl) }, { error: Throwable -> SessionHolder.store?.dispatch(AppAction.FailToRetrieveTwitterToken(error)) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                request.subscribe(observer)
                // Kept in SessionHolder rather than in disposable, so onDestroyView does not
                // cancel it.
                SessionHolder.subscription = observer
            }
        }
    }

    /** The saved profile replaces the store's user; the progress alert and this sheet close. */
    @Suppress("UNCHECKED_CAST")
    private fun onProfileSaved(resource: Any) {
        // The cast assumes the update chain's last emission is this resource type.
        val response = resource as APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>
        FragmentUtils.storeOf(this)?.dispatch(AppAction.ModifyUser(User(response)))
        alertDialog?.dismiss()
        dismiss()
    }

    /** A failed save closes the progress alert and shows the error; the edits stay. */
    private fun onProfileSaveFailed(context: Context, error: Throwable) {
        alertDialog?.dismiss()
        showError(context, null, error)
    }

    // The camera result: the captured file becomes the avatar; a null bitmap keeps the current
    // avatar and skips the reload.
    private fun loadCapturedAvatar() {
        val context = requireContext()
        val bitmap = BitmapUtils.loadBitmap(context, ViewUtils.contentUri(context, ViewUtils.imageCaptureFile(context)))
        if (bitmap != null) {
            avatarBitmap = bitmap
            reloadItems()
        }
    }

    // GUESS (no case for the confirm's kind): a confirmed unlink invalidates the token through
    // the session store's client, as the link branch requests one; the returned user or the
    // failure is dispatched to that store.
    private fun invalidateTwitterToken(force: Boolean) {
        // If any of the store, context or client is missing, the call ends without a request or a
        // dispatch.
        val store = SessionHolder.store ?: return
        val context = store.state?.context ?: return
        val client = store.state?.primaryTenant?.createClient(context) ?: return
        // Replaces SessionHolder.subscription, the same slot the link request uses.
        SessionHolder.subscription = client.twitterTokenAPI.invalidateTwitterToken(TwitterInvalidateTokenParams(force))
            .applySchedulers()
            .subscribe({ store.dispatch(AppAction.InvalidateTwitterToken(User(it))) },
                { store.dispatch(AppAction.FailToInvalidateTwitterToken(it)) })
    }

    companion object
}
