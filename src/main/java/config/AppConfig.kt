package config

import com.solbevia.fespli.model.Tenant

/** The app's configuration as the model reads it: the tenant chosen now (null before one is). */
class AppConfig(val tenant: Tenant?)

/** The configuration current when it was asked for (ViewUtils.appConfigHolder). */
class AppConfigHolder(val value: AppConfig?)
