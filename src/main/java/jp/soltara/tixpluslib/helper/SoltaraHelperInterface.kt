package jp.soltara.tixpluslib.helper

/**
 * What a host app hands SoltaraHelper (setPluginInterface / setOnLoadInterface): the SDK keeps
 * them for the host; nothing in the SDK calls them yet.
 */
interface SoltaraHelperInterface {
    interface PluginInterface

    interface OnLoadInterface
}
