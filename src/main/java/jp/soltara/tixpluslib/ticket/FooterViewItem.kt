/*
 * Holds one observable on/off flag per footer action, each starting false until a caller posts
 * true, so observers can react to each flag separately.
 */
package jp.soltara.tixpluslib.ticket

import androidx.lifecycle.MutableLiveData

class FooterViewItem(
    val sendButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val returnButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val tradeButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val returnCloakButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val privilegeButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val consumeButtonFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val specialEventFlg: MutableLiveData<Boolean> = MutableLiveData(false),
)
