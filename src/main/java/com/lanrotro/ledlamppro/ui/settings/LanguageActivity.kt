/*
 * Lets the user pick the app's display language from a list whose first row means "follow the
 * system" and whose other rows come from two parallel string-array resources. handlerLanguageData
 * builds the rows and records the current language's row in selectPos. initData then copies
 * selectPos into the adapter's checked positions after the models are set. Tapping a row checks
 * it, and the toolbar's done button is enabled only when that row differs from the current
 * setting. Pressing done stores the choice in shared preferences, applies it through
 * MultiLanguages, and then either restarts the app or switches the cloud image host.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.content.Context
import android.view.View
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.databinding.ActivityLanguageBinding
import com.lanrotro.ledlamppro.model.LanguageModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.reStartApp
import com.lanrotro.ledlamppro.util.sendGlobalModifyLanguageMessage
import com.lanrotro.ledlamppro.util.string
import java.util.Locale

/**
 * APP内语言设置
 */
class LanguageActivity :
    BaseToolbarsActivity<ActivityLanguageBinding>(R.layout.activity_language) {

    /**
     * Holds the indexes of rows found to match the current language; filled by handlerLanguageData
     * and copied into the adapter once in initData.
     */
    private val selectPos = mutableListOf<Int>()

    private val localeRussia = Locale("ru", "RU", "")
    private val localSpanish = Locale("es", "ES", "")
    private val localVietnam = Locale("vi", "VN", "")
    private val localMelayu = Locale("ms", "MS", "")
    private val localIndonesia = Locale("in", "ID", "")
    private val localThailand = Locale("th", "TH", "")
    private val localArabic = Locale("ar", "IL", "")
    private val localTurkish = Locale("tr", "TR", "")
    private val localHebrew = Locale("iw", "IL", "")
    private val localPolish = Locale("pl", "PL", "")
    private val localUkrainian = Locale("uk", "UA", "")
    private val localCzech = Locale("cs", "CZ", "")
    private val localSlovak = Locale("sk", "SK", "")
    private val localDanish = Locale("da", "DK", "")
    private val localFinland = Locale("fi", "FI", "")
    private val localHolland = Locale("nl", "NL", "")
    private val localBokmalvin = Locale("nb", "NO", "")
    private val localSweden = Locale("sv", "SE", "")
    private val localGreece = Locale("el", "GR", "")
    private val localPortugal = Locale("pt", "PT", "")
    private val localRomanian = Locale("ro", "RO", "")
    private val localCroatia = Locale("hr", "HR", "")
    private val localCatalonia = Locale("ca", "ES", "")
    private val localHungary = Locale("hu", "HU", "")

    /**
     * Element n backs list row n + 1, because row 0 is the system entry, so this order must match
     * the order of the two language resource arrays.
     */
    private val localLanguageAllList: List<Locale> by lazy {
        mutableListOf(
            Locale.ENGLISH, Locale.GERMAN, Locale.FRANCE, Locale.ITALIAN, localSpanish,
            localeRussia, Locale.JAPAN, Locale.CHINA, Locale.TAIWAN, Locale.KOREA,
            localVietnam, localMelayu, localIndonesia, localThailand, localArabic,
            localTurkish, localHebrew, localPolish, localUkrainian, localCzech, localSlovak,
            localDanish, localFinland, localHolland, localBokmalvin, localSweden, localGreece,
            localPortugal, localRomanian, localCroatia, localCatalonia, localHungary,
        )
    }
    private val languageShorteningArray: Array<String> by lazy {
        array(R.array.language_map_key_array)
    }
    private val languageNameArray: Array<String> by lazy {
        array(R.array.language_map_value_array)
    }
    private val languageList = mutableListOf<LanguageModel>()

    override fun initData() {
        super.initData()
        // The done button is shown but starts unclickable and greyed out; checkIsSelected enables
        // it once a row other than the current language is tapped.
        binding.includeToolbar.tvRight.run {
            visibility = View.VISIBLE
            binding.includeToolbar.tvRight.text = string(R.string.add_group_complete)
            binding.includeToolbar.tvRight.isClickable = false
            binding.includeToolbar.tvRight.setTextColor(LPBleHelper.disableColor())
        }
        handlerLanguageData()
        mSubBinding.rvLanguage.models = languageList
        // Runs after the models are assigned, so the row found by handlerLanguageData is restored
        // as the checked one.
        for (i in selectPos) {
            mSubBinding.rvLanguage.bindingAdapter.checkedPosition.add(i)
        }
    }

    private fun handlerLanguageData() {
        languageList.add(
            LanguageModel(string(R.string.string_language_sy), "sy", false)
        )
        // Both arrays are read with the same index, so the key array must have at least as many
        // entries as the name array; every row sits one place lower than its array index because
        // of the system entry added above.
        for ((index, value) in languageNameArray.withIndex()) {
            languageList.add(LanguageModel(value, languageShorteningArray[index], false))
        }
        val appLanguage = MultiLanguages.getAppLanguage()
        val systemLanguage = MultiLanguages.getSystemLanguage()
        // The system row is chosen only when the library reports that the app follows the system
        // and the two languages agree; otherwise each row whose key matches is marked.
        if ((appLanguage.language == systemLanguage.language) && MultiLanguages.isSystemLanguage()) {
            languageList.first().isCheck = true
            selectPos.add(0)
        } else {
            languageList.forEachIndexed { index, languageModel ->
                if (appLanguage.language == "zh") {
                    if (languageModel.language == appLanguage.country) {
                        languageModel.isCheck = true
                        selectPos.add(index)
                    }
                } else {
                    if (languageModel.language == appLanguage.language) {
                        languageModel.isCheck = true
                        selectPos.add(index)
                    }
                }

            }
        }
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvLanguage.linear().setup {
            //添加Model和Item的绑定关系
            addType<LanguageModel>(R.layout.item_language)
            // singleMode lets only one row be checked at a time, which initListener relies on when
            // it reads checkedPosition.
            singleMode = true
            onFastClick(R.id.rl_check) {
                val isCheck = getModel<LanguageModel>().isCheck
                val hasContains = checkedPosition.contains(layoutPosition)
                // This is false only when the model is marked checked but its position is missing
                // from checkedPosition; every other tap checks the row, e.g. re-tapping the
                // current row keeps it checked.
                val isChecked = if (!hasContains && isCheck) false else true
                setChecked(layoutPosition, isChecked)
                if (isChecked) checkIsSelected(layoutPosition)
            }
            // Keeps the model's isCheck in step with the adapter's checked state, and calls
            // notifyChange so the bound item layout redraws.
            onChecked { position, checked, _ ->
                getModel<LanguageModel>(position).let {
                    it.isCheck = checked
                    it.notifyChange()
                }
            }
        }
    }

    private fun checkIsSelected(bindingAdapterPosition: Int) {
        val languageModel = languageList[bindingAdapterPosition]
        val appLanguage = MultiLanguages.getAppLanguage()
        val selected = MultiLanguages.isSystemLanguage().let {
            if (it) {
                // While the app follows the system language, only row 0 counts as the current
                // setting.
                if (bindingAdapterPosition == 0) true else false
            } else {
                if (appLanguage.language == "zh") {
                    languageModel.language == appLanguage.country
                } else {
                    languageModel.language == appLanguage.language
                }
            }
        }
        // Done is enabled only when the tapped row differs from the current language, e.g. tapping
        // the already active row leaves it disabled.
        binding.includeToolbar.tvRight.isClickable = !selected
        binding.includeToolbar.tvRight.setTextColor(
            if (!selected) LPBleHelper.normalColor() else LPBleHelper.disableColor()
        )
    }

    override fun navigationTitle(): String = string(R.string.setting_multi_language)

    private fun setAppLanguage(locale: Locale, isSystem: Boolean = false) {
        if (isSystem) {
            // Choosing the system row removes the stored keys instead of saving its locale; commit
            // writes synchronously, so the preferences are settled before reStartApp below.
            getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .edit().remove("key_language").remove("key_country").commit()
        } else {
            getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .edit().putString("key_language", locale.language)
                .putString("key_country", locale.country).commit()
        }
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            val rv = mSubBinding.rvLanguage
            val result = rv.bindingAdapter.checkedPosition
            // Proceeds only when exactly one row is checked; with no row checked, the tap does
            // nothing.
            if (result.isNotEmpty() && result.size == 1) {
                val flag: Boolean
                if (result[0] == 0) {
                    val systemLanguage = MultiLanguages.getSystemLanguage()
                    setAppLanguage(systemLanguage, true)
                    flag = MultiLanguages.clearAppLanguage(this)
                } else {
                    // Subtracting one skips the system row, e.g. row 1 maps to Locale.ENGLISH.
                    val languageLocale = localLanguageAllList[result[0] - 1]
                    setAppLanguage(languageLocale)
                    flag = MultiLanguages.setAppLanguage(this, languageLocale)
                }
                // A true result from MultiLanguages leads to an app restart, and a false one
                // switches the cloud image host instead; the global message is sent in both cases.
                if (flag) requireActivity().reStartApp() else CloudImagesTool.switchServerHost()
                sendGlobalModifyLanguageMessage()
            }
        }

    }


}
