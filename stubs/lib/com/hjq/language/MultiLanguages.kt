// Stand-in for MultiLanguages (com.hjq.language): keeps the app's chosen language in SharedPreferences and applies it
// to the resources of the contexts handed to attach(), falling back to the system language when none is chosen.
package com.hjq.language

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

object MultiLanguages {
    private const val PREFS = "language_setting"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_COUNTRY = "key_country"

    private var application: Application? = null
    private var listener: OnLanguageListener? = null
    private var systemLocale: Locale = getSystemLanguage()

    /** Watches the system language; call from Application.onCreate. */
    fun init(application: Application) {
        this.application = application
        systemLocale = getSystemLanguage()
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newLocale = getSystemLanguage()
                if (newLocale != systemLocale) {
                    val oldLocale = systemLocale
                    systemLocale = newLocale
                    listener?.onSystemLocaleChange(oldLocale, newLocale)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }

    /** Applies the app language to this context's resources; use in attachBaseContext. */
    fun attach(context: Context): Context {
        storedLocale(context)?.let { applyLocale(context.resources, it) }
        return context
    }

    /** The chosen app language, or the system language when none is chosen. */
    fun getAppLanguage(): Locale = application?.let { storedLocale(it) } ?: getSystemLanguage()

    fun getSystemLanguage(): Locale = Resources.getSystem().configuration.locales[0]

    /** True when no app language is chosen, so the system language applies. */
    fun isSystemLanguage(): Boolean = application?.let { storedLocale(it) } == null

    /** Stores and applies the app language; true when the language shown changes. */
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.language).putString(KEY_COUNTRY, locale.country).commit()
        return change(context, locale)
    }

    /** Drops the chosen app language so the system language applies; true when the language shown changes. */
    fun clearAppLanguage(context: Context): Boolean {
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).commit()
        return change(context, getSystemLanguage())
    }

    fun setOnLanguageListener(listener: OnLanguageListener?) {
        this.listener = listener
    }

    private fun change(context: Context, locale: Locale): Boolean {
        val oldLocale = context.resources.configuration.locales[0]
        if (oldLocale == locale) return false
        applyLocale(context.resources, locale)
        (application ?: context.applicationContext)?.let { applyLocale(it.resources, locale) }
        listener?.onAppLocaleChange(oldLocale, locale)
        return true
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun storedLocale(context: Context): Locale? {
        val prefs = prefs(context)
        val language = prefs.getString(KEY_LANGUAGE, null) ?: return null
        return Locale(language, prefs.getString(KEY_COUNTRY, "") ?: "")
    }

    @Suppress("DEPRECATION")
    private fun applyLocale(resources: Resources, locale: Locale) {
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList(locale))
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
