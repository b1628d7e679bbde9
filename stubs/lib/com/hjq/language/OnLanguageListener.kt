// Stand-in for MultiLanguages (com.hjq.language): told when the app language or the system language changes.
package com.hjq.language

import java.util.Locale

interface OnLanguageListener {
    fun onAppLocaleChange(oldLocale: Locale?, newLocale: Locale?)
    fun onSystemLocaleChange(oldLocale: Locale?, newLocale: Locale?)
}
