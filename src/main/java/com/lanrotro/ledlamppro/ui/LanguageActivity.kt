/*
 * Shows a single-choice list of app languages, with a follow-system row first, and applies the
 * chosen one through MultiLanguages. initData builds the rows from two index-paired resource
 * arrays, marks the row matching the current app language and copies those positions into the
 * adapter's checked set. A tap that leaves a row checked runs checkIsSelected, which enables the
 * toolbar's right button only when that row differs from the current setting. Pressing the button
 * maps the checked row to a Locale in localLanguageAllList, or clears the app language for row 0,
 * then resets and broadcasts the change.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityLanguageBinding
import com.lanrotro.ledlamppro.model.LanguageModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.clearMultiFinishResetLanguage
import com.lanrotro.ledlamppro.util.sendGlobalModifyLanguageMessage
import com.lanrotro.ledlamppro.util.string
import java.util.Locale

class LanguageActivity : BaseToolbarsActivity<ActivityLanguageBinding>(R.layout.activity_language) {

    /**
     * Row positions found to match the current language in handlerLanguageData; initData copies
     * them into the adapter's checked positions.
     */
    private var selectPos = mutableListOf<Int>()

    private val localeRussia = Locale("ru", "RU", "")//第一个参数是语言，第二个参数是地区
    private val localSpanish = Locale("es", "ES", "")//第一个参数是语言，第二个参数是地区
    private val localVietnam = Locale("vi", "VN", "")//第一个参数是语言，第二个参数是地区
    private val localMelayu = Locale("ms", "MS", "")//第一个参数是语言，第二个参数是地区
    private val localIndonesia = Locale("in", "ID", "")//第一个参数是语言，第二个参数是地区
    private val localThailand = Locale("th", "TH", "")//第一个参数是语言，第二个参数是地区
    private val localArabic = Locale("ar", "IL", "")//第一个参数是语言，第二个参数是地区
    private val localTurkish = Locale("tr", "TR", "")//第一个参数是语言，第二个参数是地区
    private val localHebrew = Locale("iw", "IL", "")//第一个参数是语言，第二个参数是地区
    private val localPolish = Locale("pl", "PL", "")//第一个参数是语言，第二个参数是地区
    private val localUkrainian = Locale("uk", "UA", "")//第一个参数是语言，第二个参数是地区
    private val localCzech = Locale("cs", "CZ", "")//第一个参数是语言，第二个参数是地区
    private val localSlovak = Locale("sk", "SK", "")//第一个参数是语言，第二个参数是地区
    private val localDanish = Locale("da", "DK", "")//第一个参数是语言，第二个参数是地区
    private val localFinland = Locale("fi", "FI", "")//第一个参数是语言，第二个参数是地区
    private val localHolland = Locale("nl", "NL", "")//第一个参数是语言，第二个参数是地区
    private val localBokmalvin = Locale("nb", "NO", "")//第一个参数是语言，第二个参数是地区
    private val localSweden = Locale("sv", "SE", "")//第一个参数是语言，第二个参数是地区
    private val localGreece = Locale("el", "GR", "")//第一个参数是语言，第二个参数是地区
    private val localPortugal = Locale("pt", "PT", "")//第一个参数是语言，第二个参数是地区
    private val localRomanian = Locale("ro", "RO", "")//第一个参数是语言，第二个参数是地区
    private val localCroatia = Locale("hr", "HR", "")//第一个参数是语言，第二个参数是地区
    private val localCatalonia = Locale("ca", "ES", "")//第一个参数是语言，第二个参数是地区
    private val localHungary = Locale("hu", "HU", "")//第一个参数是语言，第二个参数是地区

    /**
     * Row n of the list (n ≥ 1) applies element n - 1 here, so this order must match the order of
     * the name and key resource arrays; e.g. row 1 applies Locale.ENGLISH.
     */
    private val localLanguageAllList: List<Locale> by lazy {
        mutableListOf(
            Locale.ENGLISH,
            Locale.GERMAN,
            Locale.FRANCE,
            Locale.ITALIAN,
            localSpanish,
            localeRussia,
            Locale.JAPAN,
            Locale.CHINA,
            Locale.TAIWAN,
            Locale.KOREA,
            localVietnam,
            localMelayu,
            localIndonesia,
            localThailand,
            localArabic,
            localTurkish,
            localHebrew,
            localPolish,
            localUkrainian,
            localCzech,
            localSlovak,
            localDanish,
            localFinland,
            localHolland,
            localBokmalvin,
            localSweden,
            localGreece,
            localPortugal,
            localRomanian,
            localCroatia,
            localCatalonia,
            localHungary
        )
    }

    /**
     * Codes compared against the app locale; entry i pairs with languageNameArray entry i, so this
     * array must be at least as long as the name array.
     */
    private val languageShorteningArray: Array<String> by lazy {
        array(R.array.language_map_key_array)
    }

    /**
     * Display names; the length of this array sets how many language rows follow the follow-system
     * row.
     */
    private val languageNameArray: Array<String> by lazy {
        array(R.array.language_map_value_array)
    }

    private val languageList = mutableListOf<LanguageModel>()

    override fun navigationTitle() = string(R.string.setting_multi_language)

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            // Positions currently checked in the adapter, not model objects.
            val modelList = mSubBinding.rvLanguage.bindingAdapter.checkedPosition
            if (modelList.isEmpty()) {
                return@setOnClickListener
            }
            // Nothing is applied unless exactly one row is checked, e.g. when the initial match
            // added two positions.
            if (modelList.size != 1) {
                return@setOnClickListener
            }
            val index: Int = modelList[0]
            // Both calls report whether a restart is needed; row 0 clears the app language so it
            // follows the system.
            val restart = if (index == 0) {
                MultiLanguages.clearAppLanguage(this)
            } else {
                MultiLanguages.setAppLanguage(this, localLanguageAllList[index - 1])//根据索引获取到语言List --= 设置项中所有的语言
            }
            // The reset runs only when MultiLanguages reports a change.
            if (restart) {//如果有设置项语言修改
                clearMultiFinishResetLanguage(this)//清空多语言的内容并刷新多语言
            }
            // Sent after every accepted press, whether or not a restart was needed.
            sendGlobalModifyLanguageMessage()
        }
    }

    override fun initData() {
        super.initData()
        // The button starts unclickable in the disabled color; checkIsSelected is what turns it
        // on.
        binding.includeToolbar.tvRight.apply {
            visibility = View.VISIBLE
            text = string(R.string.add_group_complete)
            isClickable = false
            setTextColor(LPBleHelper.disableColor())
        }
        handlerLanguageData()
        // Models are set before the checked positions are copied, so each position refers to a row
        // that exists.
        mSubBinding.rvLanguage.models = languageList
        selectPos.forEach {
            mSubBinding.rvLanguage.bindingAdapter.checkedPosition.add(it)
        }
    }

    private fun handlerLanguageData() {
        // Row 0 is the follow-system entry with key "sy"; the loop appends the named languages
        // after it, keeping their array order.
        languageList.add(LanguageModel(string(R.string.string_language_sy), "sy", false))
        languageNameArray.forEachIndexed { index, name ->
            languageList.add(LanguageModel(name, languageShorteningArray[index], false))
        }
        //处理选中的语言
        val appLanguage = MultiLanguages.getAppLanguage()//获取当前的APP语言
        val systemLanguage = MultiLanguages.getSystemLanguage()//获取系统的语言
        // Only when the app follows the system and both locales share a language code is row 0
        // marked; no other row is checked then.
        if (appLanguage.language == systemLanguage.language && MultiLanguages.isSystemLanguage()) {
            languageList.first().isCheck = true
            selectPos.add(0)
        } else {
            // Counts rows alongside the loop so matches can be recorded by position, starting with
            // row 0.
            var position = 0
            languageList.forEach { language ->
                //中文通过地区区分简体和繁体
                if (appLanguage.language == "zh") {
                    if (language.language == appLanguage.country) {
                        language.isCheck = true
                        selectPos.add(position)
                    }
                } else {
                    if (language.language == appLanguage.language) {
                        language.isCheck = true
                        selectPos.add(position)
                    }
                }
                position++
            }
        }
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvLanguage.linear().setup {
            addType<LanguageModel> { R.layout.item_language }
            // singleMode makes the adapter keep at most one checked row, so checking one row
            // unchecks the previous one.
            singleMode = true

            onFastClick(R.id.rl_check) {
                val isCheck = getModel<LanguageModel>().isCheck
                // A row already in checkedPosition, or one whose model is unchecked, ends up
                // checked; only a model marked checked but absent from checkedPosition is
                // unchecked.
                val setChecked = if (checkedPosition.contains(bindingAdapterPosition) || !isCheck) {
                    setChecked(bindingAdapterPosition, true)
                    true
                } else {
                    setChecked(bindingAdapterPosition, false)
                    false
                }
                // Button state is rechecked only when the tap leaves the row checked.
                if (setChecked) {
                    checkIsSelected(bindingAdapterPosition)
                }
            }

            // Writes the adapter's checked state into the model and calls notifyChange so the
            // bound row can refresh from isCheck.
            onChecked { position, isChecked, _ ->
                getModel<LanguageModel>(position).let {
                    it.isCheck = isChecked
                    it.notifyChange()
                }
            }

            // Colors come from LPBleHelper on every bind instead of from the layout.
            onBind {
                findView<TextView>(R.id.tv_lineS).setTextColor(LPBleHelper.normalColor())
                findView<ImageView>(R.id.iv_check).setColorFilter(LPBleHelper.navigationCommonImageColor())
            }
        }
    }

    /**
     * 判断选中的语言是否变化为系统语言或者应用语言--如果为同个语言则不可最后的完成按钮不可点击
     */
    private fun checkIsSelected(bindingAdapterPosition: Int) {
        //获取--当前的语言
        val appLanguage = MultiLanguages.getAppLanguage()//获取当前的APP语言
        // Indexed by adapter position, which matches languageList because the same list was given
        // to the adapter as models.
        val languageModel = languageList[bindingAdapterPosition]
        //如果是系统语言则判断是否位置第一--否则判断是否和APP语言一致
        val isSystemAppLanguage = MultiLanguages.isSystemLanguage()
        // True means the row differs from the current setting; e.g. while following the system,
        // only row 0 leaves the button disabled.
        val isClick = when {
            isSystemAppLanguage -> bindingAdapterPosition != 0
            appLanguage.language == "zh" -> languageModel.language != appLanguage.country
            else -> languageModel.language != appLanguage.language
        }
        binding.includeToolbar.tvRight.apply {
            isClickable = isClick
            setTextColor(if (isClick) LPBleHelper.normalColor() else LPBleHelper.disableColor())
        }
    }

}
