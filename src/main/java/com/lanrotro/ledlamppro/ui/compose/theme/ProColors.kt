/*
 * Holds a set of UI theme colors and brushes whose changes Compose can observe. Each constructor
 * argument seeds its own snapshot state holder, and the public getters read those holders, so a
 * composable that reads a value during composition is subscribed to it. The setters are private,
 * so an existing instance changes only through update, which takes every value from another
 * ProColors field by field. copy goes the other way and builds an independent instance from the
 * current values.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The Stable annotation tells the Compose compiler that reads of the public properties are
 * observable and that equal instances stay equal. The state-backed properties below are what make
 * that promise hold. Composables that receive the same ProColors instance can then skip
 * recomposition, while readers of a changed property are still invalidated.
 */
@Stable
class ProColors(
    selectedItemBrush: Brush,
    unSelectedItemBrush: Brush,
    topTabBarColor: Color,
    topTabBarSelectColor: Color,
    topTabBarBg: Color,
    bottomBarBg: Color,
    addButtonBgColor: Color,
    icon: Color,
    iconContainer: Color,
    iconContainerV5: Color,
    text: Color,
    descText: Color,
    dialogText: Color,
    dialogContainer: Color,
    dialogInputContainer: Color,
    dialogDivider: Color,
    dialogButton: Color,
    progressBar: Color,
    progressContainer: Color,
    textFieldBg: Color,
    cardContainer: Color,
    timeTitle: Color,
    timeDesc: Color,
    rectanglePaletteBg: Color,
    activeTrackColor: Color,
    inactiveTrackColor: Color,
    selectedTabItemColorV5: Color,
    selectedRhythmItemColorV5: Color,
    flowLayoutItemBg: Color,
    dialogTitleV5: Color,
    selectedDotIndicators: Color,
    unSelectedDotIndicators: Color,
    pointMotor: Color,
    progressMotorBar: Color,
    progressMotorContainerBar: Color,
    deviceSettingText: Color,
    deviceSettingUnSelectedBrush: Brush,
    syncCodeTipColor: Color,
    syncCodeDivider: Color,
) {

    /**
     * Every property follows this pattern: delegation to mutableStateOf with a private setter.
     * Reading the getter inside composition records a dependency on this one holder, so a later
     * write recomposes only the scopes that read this particular value, not everything that holds
     * the theme object.
     */
    var selectedItemBrush by mutableStateOf(selectedItemBrush)
        private set
    var unSelectedItemBrush by mutableStateOf(unSelectedItemBrush)
        private set
    var topTabBarColor by mutableStateOf(topTabBarColor)
        private set
    var topTabBarSelectColor by mutableStateOf(topTabBarSelectColor)
        private set
    var topTabBarBg by mutableStateOf(topTabBarBg)
        private set
    var bottomBarBg by mutableStateOf(bottomBarBg)
        private set
    var addButtonBgColor by mutableStateOf(addButtonBgColor)
        private set
    var icon by mutableStateOf(icon)
        private set
    var iconContainer by mutableStateOf(iconContainer)
        private set
    var iconContainerV5 by mutableStateOf(iconContainerV5)
        private set
    var text by mutableStateOf(text)
        private set
    var descText by mutableStateOf(descText)
        private set
    var dialogText by mutableStateOf(dialogText)
        private set
    var dialogContainer by mutableStateOf(dialogContainer)
        private set
    var dialogInputContainer by mutableStateOf(dialogInputContainer)
        private set
    var dialogDivider by mutableStateOf(dialogDivider)
        private set
    var dialogButton by mutableStateOf(dialogButton)
        private set
    var progressBar by mutableStateOf(progressBar)
        private set
    var progressContainer by mutableStateOf(progressContainer)
        private set
    var textFieldBg by mutableStateOf(textFieldBg)
        private set
    var cardContainer by mutableStateOf(cardContainer)
        private set

    var timeTitle by mutableStateOf(timeTitle)
        private set

    var timeDesc by mutableStateOf(timeDesc)
        private set

    var rectanglePaletteBg by mutableStateOf(rectanglePaletteBg)
        private set

    var activeTrackColor by mutableStateOf(activeTrackColor)
        private set

    var inactiveTrackColor by mutableStateOf(inactiveTrackColor)
        private set

    var selectedTabItemColorV5 by mutableStateOf(selectedTabItemColorV5)
        private set

    var selectedRhythmItemColorV5 by mutableStateOf(selectedRhythmItemColorV5)
        private set

    var flowLayoutItemBg by mutableStateOf(flowLayoutItemBg)
        private set

    var dialogTitleV5 by mutableStateOf(dialogTitleV5)
        private set

    var selectedDotIndicators by mutableStateOf(selectedDotIndicators)
        private set

    var unSelectedDotIndicators by mutableStateOf(unSelectedDotIndicators)
        private set

    var pointMotor by mutableStateOf(pointMotor)
        private set

    var progressMotorBar by mutableStateOf(progressMotorBar)
        private set

    var progressMotorContainerBar by mutableStateOf(progressMotorContainerBar)
        private set

    var deviceSettingText by mutableStateOf(deviceSettingText)
        private set

    /**
     * This property is typed Brush rather than Color, as selectedItemBrush and unSelectedItemBrush
     * are. It can therefore carry a gradient or a solid fill, and a caller must draw it with
     * Brush-taking modifiers or APIs instead of Color parameters.
     */
    var deviceSettingUnSelectedBrush by mutableStateOf(deviceSettingUnSelectedBrush)
        private set

    var syncCodeTipColor by mutableStateOf(syncCodeTipColor)
        private set

    var syncCodeDivider by mutableStateOf(syncCodeDivider)
        private set

    /**
     * Overwrites this instance's values in place with those of colors, keeping the same state
     * holders alive, so any composable already holding this instance sees the new theme without
     * being handed a new object. The setters are private, so this is the only way shown to change
     * an existing instance. Passing this same instance reassigns each value to itself.
     */
    fun update(colors: ProColors) {
        // Each assignment is a separate state write, and there is no ordering dependency between
        // them. mutableStateOf uses structural equality by default, so a Color whose value is
        // unchanged does not invalidate its readers. For example, switching to a palette that
        // differs only in text recomposes only the readers of text.
        this.selectedItemBrush = colors.selectedItemBrush
        this.unSelectedItemBrush = colors.unSelectedItemBrush
        this.topTabBarColor = colors.topTabBarColor
        this.topTabBarSelectColor = colors.topTabBarSelectColor
        this.topTabBarBg = colors.topTabBarBg
        this.bottomBarBg = colors.bottomBarBg
        this.addButtonBgColor = colors.addButtonBgColor
        this.icon = colors.icon
        this.iconContainer = colors.iconContainer
        this.iconContainerV5 = colors.iconContainerV5
        this.text = colors.text
        this.descText = colors.descText
        this.dialogText = colors.dialogText
        this.dialogContainer = colors.dialogContainer
        this.dialogInputContainer = colors.dialogInputContainer
        this.dialogDivider = colors.dialogDivider
        this.dialogButton = colors.dialogButton
        this.progressBar = colors.progressBar
        this.progressContainer = colors.progressContainer
        this.textFieldBg = colors.textFieldBg
        this.cardContainer = colors.cardContainer
        this.timeTitle = colors.timeTitle
        this.timeDesc = colors.timeDesc
        this.rectanglePaletteBg = colors.rectanglePaletteBg
        this.activeTrackColor = colors.activeTrackColor
        this.inactiveTrackColor = colors.inactiveTrackColor
        this.selectedTabItemColorV5 = colors.selectedTabItemColorV5
        this.selectedRhythmItemColorV5 = colors.selectedRhythmItemColorV5
        this.flowLayoutItemBg = colors.flowLayoutItemBg
        this.dialogTitleV5 = colors.dialogTitleV5
        this.selectedDotIndicators = colors.selectedDotIndicators
        this.unSelectedDotIndicators = colors.unSelectedDotIndicators
        this.pointMotor = colors.pointMotor
        this.progressMotorBar = colors.progressMotorBar
        this.progressMotorContainerBar = colors.progressMotorContainerBar
        this.deviceSettingText = colors.deviceSettingText
        this.deviceSettingUnSelectedBrush = colors.deviceSettingUnSelectedBrush
        this.syncCodeTipColor = colors.syncCodeTipColor
        this.syncCodeDivider = colors.syncCodeDivider
    }

    /**
     * Returns a new instance whose state holders are freshly created and seeded with the current
     * values. A later update on either instance therefore does not show up in the other. Color is
     * a value class, so it is copied by value, while the three Brush properties pass the same
     * Brush object references to the new instance.
     */
    fun copy(): ProColors = ProColors(
        selectedItemBrush = selectedItemBrush,
        unSelectedItemBrush = unSelectedItemBrush,
        topTabBarColor = topTabBarColor,
        topTabBarSelectColor = topTabBarSelectColor,
        topTabBarBg = topTabBarBg,
        bottomBarBg = bottomBarBg,
        addButtonBgColor = addButtonBgColor,
        icon = icon,
        iconContainer = iconContainer,
        iconContainerV5 = iconContainerV5,
        text = text,
        descText = descText,
        dialogText = dialogText,
        dialogContainer = dialogContainer,
        dialogInputContainer = dialogInputContainer,
        dialogDivider = dialogDivider,
        dialogButton = dialogButton,
        progressBar = progressBar,
        progressContainer = progressContainer,
        textFieldBg = textFieldBg,
        cardContainer = cardContainer,
        timeTitle = timeTitle,
        timeDesc = timeDesc,
        rectanglePaletteBg = rectanglePaletteBg,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor,
        selectedTabItemColorV5 = selectedTabItemColorV5,
        selectedRhythmItemColorV5 = selectedRhythmItemColorV5,
        flowLayoutItemBg = flowLayoutItemBg,
        dialogTitleV5 = dialogTitleV5,
        selectedDotIndicators = selectedDotIndicators,
        unSelectedDotIndicators = unSelectedDotIndicators,
        pointMotor = pointMotor,
        progressMotorBar = progressMotorBar,
        progressMotorContainerBar = progressMotorContainerBar,
        deviceSettingText = deviceSettingText,
        deviceSettingUnSelectedBrush = deviceSettingUnSelectedBrush,
        syncCodeTipColor = syncCodeTipColor,
        syncCodeDivider = syncCodeDivider
    )

}
