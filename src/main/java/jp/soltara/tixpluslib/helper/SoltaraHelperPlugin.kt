/*
 * Holds the string constants shared by the helper classes: the name of the SharedPreferences file
 * and the keys used with it. These include login, language, project and cached-menu keys, the SMS
 * and ticket-list flags, and colour keys. The smsFinish and showTicketList flags are stored and
 * compared as the text "true" or "false" rather than as booleans.
 */
package jp.soltara.tixpluslib.helper

class SoltaraHelperPlugin {
    companion object {
        //SharedPreferencesのKey
        const val EMTG_PREFERENCES = "EmtgPreferences"

        const val KEY_CHECK_ENTTIME = "KEY_check_enttime"
        const val LOGOUT_DIALOG_ERROR_CODE = "err_code"
        const val LOGOUT_DIALOG_TRANSFER_URL = "transfer_url"

        const val EMTG_APP_UID = "APP-UID"
        const val EMTG_APP_AID = "APP-AID"

        //OEMユーザーID
        const val EMTG_OEM_USER_ID = "emtg_oem_user_id"

        const val EMTG_KEY_APP_VERSION = "emtg_KEY_APP_VERSION"
        const val EMTG_KEY_SDK_HOST = "emtg_KEY_SDK_HOST"
        const val EMTG_KEY_USER_ID = "emtg_key_user_id"
        const val EMTG_LOGIN_SESSION_ID = "emtg_login_session_id"
        const val EMTG_KEY_TERMINAL = "emtg_key_terminal"
        const val EMTG_KEY_LANG_CODE = "emtg_key_lang_code"
        const val EMTG_STAMP_LOGS = "emtg_stamp_logs"
        const val EMTG_KEY_MENU_CACHE = "emtg_key_menu_cache"

        //SMS絡みの実装
        const val CALLBACK_KEY_SMS_FINISH = "smsFinish"

        const val COLOR_UPDATE_AT = "color_updated_at"
        const val BODY_COLOR = "body_color"
        const val TAB_BACKGROUND = "tab_background"
        const val TAB_TEXT = "tab_text"
        const val STAMP_HEADER_TEXT = "stamp_header_text"
        const val STAMP_BACKGROUND = "stamp_background"
        const val RECEIVE_BUTTON_TEXT = "receive_button_text"
        const val RECEIVE_BUTTON_BACKGROUND = "receive_button_background"
        const val MAIN_BUTTON_TEXT = "main_button_text"
        const val MAIN_BUTTON_BACKGROUND = "main_button_background"
        /**
         * SoltaraMyPageAPIHelper also reads this key by its literal text, so the two must stay in
         * sync.
         */
        const val EMTG_PROJECT_CODE = "emtg_project_code"
        /**
         * Like CALLBACK_KEY_SMS_FINISH, ReplaceTicketBaseFragment needs this to hold the text
         * "true" before it shows the ticket list.
         */
        const val IS_SHOW_TICKET_LIST = "showTicketList"
    }
}
