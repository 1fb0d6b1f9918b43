package jp.soltara.tixpluslib.ticket

/** What the ticket pages' navigation bar needs of the screen: its size class (BaseViewModel.setDeviceSizeFlg). */
data class NavigationBarItem(val deviceSizeFlg: Int)
