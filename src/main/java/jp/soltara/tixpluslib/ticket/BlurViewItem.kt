/*
 * Bundles eight MutableLiveData fields with defaults so an owner can observe and update each
 * separately; the mark resource, button text and expiry stay null until set.
 */
package jp.soltara.tixpluslib.ticket

import androidx.lifecycle.MutableLiveData

class BlurViewItem(
    val noneBlurFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val blurMarkResId: MutableLiveData<Int> = MutableLiveData(null),
    val blurTitle: MutableLiveData<String> = MutableLiveData(""),
    val blurMessage: MutableLiveData<String> = MutableLiveData(""),
    val blurButtonText: MutableLiveData<String?> = MutableLiveData(null),
    val mirrorButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val expiredAt: MutableLiveData<String?> = MutableLiveData(null),
    val enterRedisplayBlurFlg: MutableLiveData<Boolean> = MutableLiveData(false)
)
