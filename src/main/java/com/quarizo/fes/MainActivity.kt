/*
 * Customises the base main activity for this app. Before the base onCreate it installs the splash
 * screen and applies the app theme. On each tenant change it rebuilds the bottom navigation from
 * the tenant's name and re-selects the current menu. Splash and custom-URL internal deep links are
 * routed to the ticket-order tab. That tab is built as a Soltara view and shares the home tab's
 * container.
 */
package com.quarizo.fes

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import com.solbevia.fespli.model.Tenant
import app.dialog.MainActivity as BaseMainActivity
import app.dialog.AppConstants
import app.state.DeepLink
import app.state.LinkDestination
import app.state.MainTab
import app.state.Page
import app.action.AppAction
import app.action.AppState
import app.soltara.SoltaraViewFactory

class MainActivity : BaseMainActivity() {

    /**
     * installSplashScreen and setTheme must both run before super.onCreate. The splash needs to be
     * installed before the base class inflates its views, and those views then use AppTheme rather
     * than the splash theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash 有効化
        installSplashScreen()

        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onTenantChanged(tenant: Tenant) {
        // クリア
        navigation.menu.clear()

        // ボトムナビ切り替え
        when {
            // These are substring checks applied in order, and the first match wins. A name
            // containing none of the three strings gets the default menu and is the only case that
            // turns the rally module on.
            tenant.name.contains("merryrock2022") -> {
                AppConstants.openRallyModule = false
                navigation.inflateMenu(R.menu.navigation_merryrock2022)
            }
            tenant.name.contains("treasure05x2023") -> {
                AppConstants.openRallyModule = false
                navigation.inflateMenu(R.menu.navigation_treasure05x2023)
            }
            tenant.name.contains("merryrock2023") -> {
                AppConstants.openRallyModule = false
                navigation.inflateMenu(R.menu.navigation_merryrock2023)
            }
            else -> {
                AppConstants.openRallyModule = true
                navigation.inflateMenu(R.menu.navigation)
            }
        }

        // 選択メニュー構成
        (appState?.state as AppState?)?.menu?.let {
            // Clearing the menu dropped the selection, so the menu already held in AppState is
            // selected again.
            selectMenuItem(it)
        }
    }

    override fun handleUrlLink(urlLink: DeepLink) {
        // If resolve returns null, the link is ignored entirely and the base handler is not
        // called.
        urlLink.resolve(this)?.let { linkDestination ->
            if (linkDestination is LinkDestination.InternalAppDestination) {
                when (linkDestination.link) {
                    is Page.Splash, is Page.CustomUrl -> {
                        // Splash and custom-URL pages always land on the ticket-order tab. The
                        // menu is selected first, then NavigationMenuSelected is dispatched with
                        // the original link and the previous selection.
                        val mainMenu = MainTab.TicketOrderTab.INSTANCE

                        // メニューを更新
                        selectMenuItem(mainMenu)
                        // Stateを更新
                        appState?.dispatch(AppAction.NavigationMenuSelected(mainMenu, urlLink, selectedMenu))
                    }
                    else -> super.handleUrlLink(urlLink)
                }
            } else {
                super.handleUrlLink(urlLink)
            }
        }
    }

    override fun createFragment(menu: MainTab): Fragment {
        return when (menu) {
            // The ticket order tab always uses the Soltara view; all other tabs keep the base
            // behaviour.
            MainTab.TicketOrderTab.INSTANCE -> SoltaraViewFactory()
            else -> super.createFragment(menu)
        }
    }

    override fun getContainerId(menu: MainTab): Int = when (menu) {
        // Home and ticket order share one container, and every other tab uses the default frame.
        MainTab.HomeTab.INSTANCE, MainTab.TicketOrderTab.INSTANCE -> R.id.content_frame_for_home
        else                -> R.id.content_frame
    }
}
