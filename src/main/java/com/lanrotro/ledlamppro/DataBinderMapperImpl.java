/*
 * Maps Android layout resource ids to data binding classes, and binding tags back to layout ids. A
 * static SparseIntArray turns each R.layout id into an internal number from 1 to 244.
 * getDataBinder splits that number into buckets of fifty and passes it to one of five switch
 * methods. The chosen method checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching BindingImpl. getLayoutId does the reverse lookup from tag
 * string to R.layout id through a nested holder class; convertBrIdToString names the four
 * bindable-property ids; collectDependencies lists three library mappers alongside this one.
 */
package com.lanrotro.ledlamppro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.databinding.ActivityAboutBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityAddDeviceBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityAddGroupBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityAddTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityBuiltInBackgroundBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityBulbBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityChangeBackgroundBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCheckVersionBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCmsOneWayBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfulBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfulDiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfulHeadlightBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfulSyncLampBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfulSyncLampCustomDiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityColorfuldiyaddBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCommonBaseBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCommonControlColorBaseBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCommonVesselBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityComposeBaseBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCopperWireBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampEffectBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampJointScreenBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampTextBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampsGralleryBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityDivFunctionBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityEaveMusicListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityEditFiresCarouselBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityEmcBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityFeedbackBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityFiresBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityFishTankBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityFlowingLampBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityGlxOc22BindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityGuideBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityHelpBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityHumanSensorBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityHxcolorfulBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityIconBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityLampDetailBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityLampWithDetailBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityLanguageBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityLineSequenceBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityMainAuxiliaryEngineBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityMainBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityMotorBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityOneWayBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityOtherAppShareBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityPermissionBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityPermissionManagerBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySettingBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityShareBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityShareDetailsBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySplashBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityStairBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyAddScenesBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyNewDiyScenesBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivitySymphonyThunderBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityThreeSdkBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoChCarLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoInOneBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLineBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointEditBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointLampDetailBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointMusicListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoLineRemoteControlBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoWayBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityTwoWayCarcwactivityBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityUserAgBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityVirtualDeviceListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ActivityXmasBindingImpl;
import com.lanrotro.ledlamppro.databinding.CurtainLampDIYActivityBindingImpl;
import com.lanrotro.ledlamppro.databinding.CurtainLampDrawDIYActivityBindingImpl;
import com.lanrotro.ledlamppro.databinding.CurtainLampDynamicDIYActivityBindingImpl;
import com.lanrotro.ledlamppro.databinding.DialogCommonInputDialogBindingImpl;
import com.lanrotro.ledlamppro.databinding.DialogCommonInputDialogWhitFaqBindingImpl;
import com.lanrotro.ledlamppro.databinding.DialogCommonListDialogBindingImpl;
import com.lanrotro.ledlamppro.databinding.DialogCommonToastDialogBindingImpl;
import com.lanrotro.ledlamppro.databinding.DialogEffectToastDialogBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentAplhaPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentAsynchronousJumpBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentAsynchronousSlowFlashBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentAutoBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentBcMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentBcModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentBcMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentBcPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfDiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfPhoneMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfRhythmBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCfSceneBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCmsTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentColdAndWarmLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentColdLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentColorfulLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentColorfulSyncLampModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonColorfulAndSymphonyPaletteLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonColorfulDiyHcBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonCurtainLampHcBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonFanHcBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonFiresHcBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonHcBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCommonWarmModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampCloudListBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampHcLampasBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCurtainLampListBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCwMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCwModelBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentCwPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentEaveMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentEaveMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentEavePaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentEaveRhythmBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentEaveTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFanModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFireCarouselBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFireModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFirecModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFiresModeRvBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFirescMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFlModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFtCarouselBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFtModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFtMutiTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentFtPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22DiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22InternalSceneBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22SceneBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentModelBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentMoreBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentMultiPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentNewColdAndWarmLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentOneWayModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentRhythmBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSensorBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSetAllBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentShiftBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSkyLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSlygdColdLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSlygdPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentStrobeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyCollectModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyDiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyHornBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalSceneBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyMultiTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyPhoneMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyRhythmBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyScenceBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulFadingAndFadingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulFlashingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulJumpBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentSyncColorfulSlowFlashBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentThunderSymphonyBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTvLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwinkleBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightColorBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoChCarLightSettingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoInOneMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoInOneModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLineModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointCarouselBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointMusicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointPhoneMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointRhythmBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointTimingBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoWayMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentTwoWayModeBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentWarmLightBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentWavesBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentWyMicBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentWyModelBindingImpl;
import com.lanrotro.ledlamppro.databinding.FragmentWyPaletteBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeAlphaPalettePercentageLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeBulbTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCfCommonRhythmModeLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeColorfulDiyTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeColorfulHeadlightGroupLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeColorfulTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonColorfulSyncLampTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonFragmentMusicPlayLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonFragmentMusicTopLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonItemBrightnessBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonItemSpeedAndBrightnessBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonMainLinearItemBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCommonPalettePercentageLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCopperWireTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCurtainLampSpeedAndBrightnessBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeCurtainLampTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeFiresTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeOneWayTabLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeSyCommonRhythmModeLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.IncludeToolbarBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemAddScenesModeLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemBcMusicListCellBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemBcPaletteColorBlockBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemBuiltInBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCfPaletteColorBlockBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonAddDeviceCheckedBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonCheckedGroupBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonEffectCarouselBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentBcWarmBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentCopperWireModeListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentModeListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentModeTextListBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentSceneDiyAddBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentSceneDiyBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentWarmBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonGroupBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonHeadBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonPaletteColorBlockBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonPaletteTopSmallSelectorBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonVirtualDeviceCheckedBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCommonWriteHeadBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCopperWireLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemCopperWirePaletteLayoutBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemLanguageBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemLineSequenceBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemMultiTypeSimpleNoneMarginBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemOtherAppShareBindingImpl;
import com.lanrotro.ledlamppro.databinding.ItemTestBindingImpl;
import com.lanrotro.ledlamppro.databinding.PopwinDescTopMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once when the class is initialised, so
 * any number of inflations can share one instance. The LAYOUT_ numbers are the only link between
 * three places: the R.layout table, the bucket arithmetic in getDataBinder, and the case labels in
 * the five switch methods. For those three to agree, a number must be unique and must lie between
 * 1 and 250.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts"; a layout numbered 0 could never be bound.
   * Each constant is a static final int with a literal value, which makes it a constant
   * expression. Java requires that before the constant can be used as a case label in the switch
   * methods.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Each number decides which switch method builds the binding: (number - 1) / 50 picks the
   * bucket, here (2 - 1) / 50 = 0. Renaming a constant changes nothing at run time. Changing its
   * value can move the layout to another bucket, and its case then has to move to the matching
   * method.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDGROUP = 3;

  private static final int LAYOUT_ACTIVITYADDTIMING = 4;

  private static final int LAYOUT_ACTIVITYBUILTINBACKGROUND = 5;

  private static final int LAYOUT_ACTIVITYBULB = 6;

  private static final int LAYOUT_ACTIVITYCHANGEBACKGROUND = 7;

  private static final int LAYOUT_ACTIVITYCOLORFUL = 8;

  private static final int LAYOUT_ACTIVITYCOLORFULDIY = 9;

  /**
   * Declared between the constants for 9 and 10 but valued 13, which places it after 12 and before
   * 14 in number. Declaration order is irrelevant because every use goes through the value. Its
   * case still lives in internalGetViewDataBinding0, since (13 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYCOLORFULDIYADD = 13;

  /**
   * Number 10 follows 9 in value even though the constant for 13 sits between them in the source.
   * A new layout must take a value no other constant uses. Two layouts with the same number land
   * in the same bucket, so their case labels would collide in one switch and the class would not
   * compile.
   */
  private static final int LAYOUT_ACTIVITYCOLORFULHEADLIGHT = 10;

  private static final int LAYOUT_ACTIVITYCOLORFULSYNCLAMP = 11;

  private static final int LAYOUT_ACTIVITYCOLORFULSYNCLAMPCUSTOMDIY = 12;

  private static final int LAYOUT_ACTIVITYCOMMONBASE = 14;

  private static final int LAYOUT_ACTIVITYCOMMONCONTROLCOLORBASE = 15;

  private static final int LAYOUT_ACTIVITYCOMMONVESSEL = 16;

  private static final int LAYOUT_ACTIVITYCOMPOSEBASE = 17;

  private static final int LAYOUT_ACTIVITYCOPPERWIRE = 18;

  private static final int LAYOUT_ACTIVITYCURTAINLAMP = 19;

  /**
   * Number 20 belongs to a layout whose binding class, CurtainLampDIYActivityBindingImpl, does not
   * follow the layout-name pattern used by most others. The constant, the tag string and the class
   * are tied together only by the case in internalGetViewDataBinding0, so a rename on any side has
   * to be repeated there.
   */
  private static final int LAYOUT_ACTIVITYCURTAINLAMPDIY = 20;

  private static final int LAYOUT_ACTIVITYCURTAINLAMPDRAWDIY = 21;

  private static final int LAYOUT_ACTIVITYCURTAINLAMPDYNAMICDIY = 22;

  private static final int LAYOUT_ACTIVITYCURTAINLAMPEFFECT = 23;

  private static final int LAYOUT_ACTIVITYCURTAINLAMPJOINTSCREEN = 24;

  /**
   * Valued 26, while the constant declared just after it holds 25, so the gallery layout is
   * numbered after the text layout though declared before it. Both stay in bucket 0: (26 - 1) / 50
   * = 0 and (25 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYCURTAINLAMPSGRALLERY = 26;

  private static final int LAYOUT_ACTIVITYCURTAINLAMPTEXT = 25;

  private static final int LAYOUT_ACTIVITYDIVFUNCTION = 27;

  private static final int LAYOUT_ACTIVITYEAVEMUSICLIST = 28;

  private static final int LAYOUT_ACTIVITYEMC = 29;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 30;

  private static final int LAYOUT_ACTIVITYFIRES = 31;

  private static final int LAYOUT_ACTIVITYHELP = 32;

  private static final int LAYOUT_ACTIVITYHUMANSENSOR = 33;

  private static final int LAYOUT_ACTIVITYHXCOLORFUL = 34;

  private static final int LAYOUT_ACTIVITYICON = 35;

  private static final int LAYOUT_ACTIVITYLAMPDETAIL = 36;

  private static final int LAYOUT_ACTIVITYLAMPWITHDETAIL = 37;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 38;

  private static final int LAYOUT_ACTIVITYLINESEQUENCE = 39;

  /**
   * Number 40, bucket (40 - 1) / 50 = 0. This mapper only produces a binding for a layout whose
   * R.layout id is also put into INTERNAL_LAYOUT_ID_LOOKUP. A constant with no put call is never
   * reached, because get returns 0 for its layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 40;

  private static final int LAYOUT_ACTIVITYONEWAY = 41;

  private static final int LAYOUT_ACTIVITYOTHERAPPSHARE = 42;

  private static final int LAYOUT_ACTIVITYSETTING = 43;

  private static final int LAYOUT_ACTIVITYSHARE = 44;

  private static final int LAYOUT_ACTIVITYSHAREDETAILS = 45;

  private static final int LAYOUT_ACTIVITYSPLASH = 46;

  private static final int LAYOUT_ACTIVITYSTAIR = 47;

  private static final int LAYOUT_ACTIVITYSYMPHONY = 48;

  private static final int LAYOUT_ACTIVITYSYMPHONYADDSCENES = 49;

  /**
   * 50 is the last number that bucket 0 takes: (50 - 1) / 50 = 0, while 51 gives 1. Without the
   * minus one in getDataBinder, 50 / 50 would be 1. This layout would then go to
   * internalGetViewDataBinding1, which has no case for it, and the call would return null.
   */
  private static final int LAYOUT_ACTIVITYSYMPHONYTHUNDER = 50;

  /**
   * (51 - 1) / 50 = 1, so this is the first number in bucket 1, and its case opens
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYTWOINONE = 51;

  private static final int LAYOUT_ACTIVITYTWOLINE = 52;

  private static final int LAYOUT_ACTIVITYTWOLINEPOINT = 53;

  private static final int LAYOUT_ACTIVITYTWOLINEPOINTEDIT = 54;

  private static final int LAYOUT_ACTIVITYTWOLINEPOINTLAMPDETAIL = 55;

  private static final int LAYOUT_ACTIVITYTWOLINEPOINTMUSICLIST = 56;

  private static final int LAYOUT_ACTIVITYTWOLINEREMOTECONTROL = 57;

  private static final int LAYOUT_ACTIVITYTWOWAY = 58;

  private static final int LAYOUT_ACTIVITYUSERAG = 59;

  private static final int LAYOUT_ACTIVITYVIRTUALDEVICELIST = 60;

  private static final int LAYOUT_ACTIVITYXMAS = 61;

  /**
   * The dialog layouts take 62 to 66 and share bucket 1 with the screens around them. The
   * numbering does not depend on whether a layout backs an activity, a dialog, a fragment or a
   * list item; every kind goes through the same tag check.
   */
  private static final int LAYOUT_DIALOGCOMMONINPUTDIALOG = 62;

  private static final int LAYOUT_DIALOGCOMMONINPUTDIALOGWHITFAQ = 63;

  private static final int LAYOUT_DIALOGCOMMONLISTDIALOG = 64;

  private static final int LAYOUT_DIALOGCOMMONTOASTDIALOG = 65;

  private static final int LAYOUT_DIALOGEFFECTTOASTDIALOG = 66;

  private static final int LAYOUT_FRAGMENTAPLHAPALETTE = 67;

  private static final int LAYOUT_FRAGMENTASYNCHRONOUSJUMP = 68;

  private static final int LAYOUT_FRAGMENTASYNCHRONOUSSLOWFLASH = 69;

  private static final int LAYOUT_FRAGMENTAUTO = 70;

  private static final int LAYOUT_FRAGMENTBCMIC = 71;

  private static final int LAYOUT_FRAGMENTBCMODE = 72;

  private static final int LAYOUT_FRAGMENTBCMUSIC = 73;

  private static final int LAYOUT_FRAGMENTBCPALETTE = 74;

  private static final int LAYOUT_FRAGMENTCFDIY = 75;

  private static final int LAYOUT_FRAGMENTCFMIC = 76;

  private static final int LAYOUT_FRAGMENTCFMODE = 77;

  private static final int LAYOUT_FRAGMENTCFMUSIC = 78;

  private static final int LAYOUT_FRAGMENTCFPALETTE = 79;

  private static final int LAYOUT_FRAGMENTCFPHONEMIC = 80;

  private static final int LAYOUT_FRAGMENTCFRHYTHM = 81;

  private static final int LAYOUT_FRAGMENTCFSCENE = 82;

  private static final int LAYOUT_FRAGMENTCOLDANDWARMLIGHT = 83;

  private static final int LAYOUT_FRAGMENTCOLDLIGHT = 84;

  private static final int LAYOUT_FRAGMENTCOLORFULLIGHT = 85;

  private static final int LAYOUT_FRAGMENTCOLORFULSYNCLAMPMODE = 86;

  private static final int LAYOUT_FRAGMENTCOMMONCOLORFULANDSYMPHONYPALETTELAYOUT = 87;

  private static final int LAYOUT_FRAGMENTCOMMONCOLORFULDIYHC = 88;

  private static final int LAYOUT_FRAGMENTCOMMONCURTAINLAMPHC = 89;

  private static final int LAYOUT_FRAGMENTCOMMONFANHC = 90;

  private static final int LAYOUT_FRAGMENTCOMMONFIRESHC = 91;

  private static final int LAYOUT_FRAGMENTCOMMONHC = 92;

  private static final int LAYOUT_FRAGMENTCOMMONWARMMODE = 93;

  private static final int LAYOUT_FRAGMENTCOPPERWIRE = 94;

  private static final int LAYOUT_FRAGMENTCOPPERWIREMIC = 95;

  private static final int LAYOUT_FRAGMENTCOPPERWIREMODE = 96;

  private static final int LAYOUT_FRAGMENTCURTAINLAMPCLOUDLIST = 97;

  private static final int LAYOUT_FRAGMENTCURTAINLAMPLIST = 98;

  private static final int LAYOUT_FRAGMENTCWMIC = 99;

  /**
   * (100 - 1) / 50 = 1, so this is the last layout handled by internalGetViewDataBinding1. The
   * next constant, 101, gives (101 - 1) / 50 = 2 and opens bucket 2.
   */
  private static final int LAYOUT_FRAGMENTCWMODEL = 100;

  private static final int LAYOUT_FRAGMENTCWPALETTE = 101;

  private static final int LAYOUT_FRAGMENTEAVEMIC = 102;

  private static final int LAYOUT_FRAGMENTEAVEMUSIC = 103;

  private static final int LAYOUT_FRAGMENTEAVEPALETTE = 104;

  private static final int LAYOUT_FRAGMENTEAVERHYTHM = 105;

  private static final int LAYOUT_FRAGMENTEAVETIMING = 106;

  private static final int LAYOUT_FRAGMENTFANMODE = 107;

  /**
   * Declared before the constant for 108 but valued 109; the pair is swapped relative to source
   * order. The same holds for 111 and 110 just below. Order only matters for uniqueness and for
   * the bucket, and all four numbers fall in bucket 2, e.g. (111 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTFIRECMODE = 109;

  private static final int LAYOUT_FRAGMENTFIREMODE = 108;

  private static final int LAYOUT_FRAGMENTFIRESCMIC = 111;

  private static final int LAYOUT_FRAGMENTFIRESMODERV = 110;

  private static final int LAYOUT_FRAGMENTMIC = 112;

  private static final int LAYOUT_FRAGMENTMODEL = 113;

  private static final int LAYOUT_FRAGMENTMORE = 114;

  private static final int LAYOUT_FRAGMENTMULTIPALETTE = 115;

  private static final int LAYOUT_FRAGMENTMUSIC = 116;

  private static final int LAYOUT_FRAGMENTONEWAYMODE = 117;

  private static final int LAYOUT_FRAGMENTPALETTE = 118;

  private static final int LAYOUT_FRAGMENTRHYTHM = 119;

  private static final int LAYOUT_FRAGMENTSETALL = 120;

  private static final int LAYOUT_FRAGMENTSHIFT = 121;

  private static final int LAYOUT_FRAGMENTSTROBE = 122;

  private static final int LAYOUT_FRAGMENTSYDIY = 123;

  private static final int LAYOUT_FRAGMENTSYINTERNAL = 124;

  private static final int LAYOUT_FRAGMENTSYINTERNALSCENE = 125;

  private static final int LAYOUT_FRAGMENTSYMIC = 126;

  private static final int LAYOUT_FRAGMENTSYMODE = 127;

  private static final int LAYOUT_FRAGMENTSYMULTITIMING = 128;

  private static final int LAYOUT_FRAGMENTSYMUSIC = 129;

  /**
   * The four sync colorful constants take 134 to 137, and the four constants declared after them
   * take 130 to 133, so values jump forward and then back. Every one of them still lands in bucket
   * 2, e.g. (137 - 1) / 50 = 2 and (130 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTSYNCCOLORFULFADINGANDFADING = 134;

  private static final int LAYOUT_FRAGMENTSYNCCOLORFULFLASHING = 135;

  private static final int LAYOUT_FRAGMENTSYNCCOLORFULJUMP = 136;

  private static final int LAYOUT_FRAGMENTSYNCCOLORFULSLOWFLASH = 137;

  private static final int LAYOUT_FRAGMENTSYPALETTE = 130;

  private static final int LAYOUT_FRAGMENTSYPHONEMIC = 131;

  private static final int LAYOUT_FRAGMENTSYRHYTHM = 132;

  private static final int LAYOUT_FRAGMENTSYSCENCE = 133;

  /**
   * Numbering resumes in source order at 138, one past the 137 held by the last sync colorful
   * constant.
   */
  private static final int LAYOUT_FRAGMENTTHUNDERSYMPHONY = 138;

  private static final int LAYOUT_FRAGMENTTIMING = 139;

  private static final int LAYOUT_FRAGMENTTVLIGHT = 140;

  private static final int LAYOUT_FRAGMENTTWINKLE = 141;

  private static final int LAYOUT_FRAGMENTTWOINONEMIC = 142;

  private static final int LAYOUT_FRAGMENTTWOINONEMODE = 143;

  private static final int LAYOUT_FRAGMENTTWOLINEMODE = 144;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTCAROUSEL = 145;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTMODE = 146;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTMUSIC = 147;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTPALETTE = 148;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTPHONEMIC = 149;

  private static final int LAYOUT_FRAGMENTTWOLINEPOINTRHYTHM = 150;

  /**
   * (151 - 1) / 50 = 3, so this is the first number in bucket 3, handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTTWOLINEPOINTTIMING = 151;

  private static final int LAYOUT_FRAGMENTTWOWAYMIC = 152;

  private static final int LAYOUT_FRAGMENTTWOWAYMODE = 153;

  private static final int LAYOUT_FRAGMENTWARMLIGHT = 154;

  private static final int LAYOUT_FRAGMENTWAVES = 155;

  private static final int LAYOUT_FRAGMENTWYMIC = 156;

  private static final int LAYOUT_FRAGMENTWYMODEL = 157;

  private static final int LAYOUT_FRAGMENTWYPALETTE = 158;

  private static final int LAYOUT_INCLUDEALPHAPALETTEPERCENTAGELAYOUT = 159;

  private static final int LAYOUT_INCLUDEBULBTABLAYOUT = 160;

  private static final int LAYOUT_INCLUDECFCOMMONRHYTHMMODELAYOUT = 161;

  private static final int LAYOUT_INCLUDECOLORFULDIYTABLAYOUT = 162;

  private static final int LAYOUT_INCLUDECOLORFULHEADLIGHTGROUPLAYOUT = 163;

  private static final int LAYOUT_INCLUDECOLORFULTABLAYOUT = 164;

  private static final int LAYOUT_INCLUDECOMMONCOLORFULSYNCLAMPTABLAYOUT = 165;

  /**
   * One of five layouts whose binding class is built from a View array rather than a single View;
   * the others are 167, 169, 170 and 174. These five are the only numbers the array-taking
   * getDataBinder recognises.
   */
  private static final int LAYOUT_INCLUDECOMMONFRAGMENTMUSICPLAYLAYOUT = 166;

  private static final int LAYOUT_INCLUDECOMMONFRAGMENTMUSICTOPLAYOUT = 167;

  /**
   * Unlike its neighbours at 169 and 170, this layout's binding is built from a single View. The
   * array-taking getDataBinder therefore returns null for number 168, even though the layout is
   * registered.
   */
  private static final int LAYOUT_INCLUDECOMMONITEMBRIGHTNESS = 168;

  private static final int LAYOUT_INCLUDECOMMONITEMSPEEDANDBRIGHTNESS = 169;

  private static final int LAYOUT_INCLUDECOMMONITEMTWOWAYSPEEDADDBRIGHTNESS = 170;

  private static final int LAYOUT_INCLUDECOMMONMAINLINEARITEM = 171;

  private static final int LAYOUT_INCLUDECOMMONPALETTEPERCENTAGELAYOUT = 172;

  private static final int LAYOUT_INCLUDECOPPERWIRETABLAYOUT = 173;

  /**
   * The fifth array-built binding. The tab layout numbered 175, right after it, is built from a
   * single View.
   */
  private static final int LAYOUT_INCLUDECURTAINLAMPSPEEDANDBRIGHTNESS = 174;

  private static final int LAYOUT_INCLUDECURTAINLAMPTABLAYOUT = 175;

  private static final int LAYOUT_INCLUDEFIRESTABLAYOUT = 176;

  private static final int LAYOUT_INCLUDEONEWAYTABLAYOUT = 177;

  private static final int LAYOUT_INCLUDESYCOMMONRHYTHMMODELAYOUT = 178;

  private static final int LAYOUT_INCLUDETOOLBAR = 179;

  private static final int LAYOUT_ITEMADDSCENESMODELAYOUT = 180;

  private static final int LAYOUT_ITEMBCMUSICLISTCELL = 181;

  private static final int LAYOUT_ITEMBCPALETTECOLORBLOCK = 182;

  private static final int LAYOUT_ITEMBUILTIN = 183;

  private static final int LAYOUT_ITEMCFPALETTECOLORBLOCK = 184;

  private static final int LAYOUT_ITEMCOMMONADDDEVICECHECKED = 185;

  private static final int LAYOUT_ITEMCOMMONCHECKEDGROUP = 186;

  private static final int LAYOUT_ITEMCOMMONEFFECTCAROUSEL = 187;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTBCWARM = 188;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTCOPPERWIREMODELIST = 189;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTMODELIST = 190;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTMODETEXTLIST = 191;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTSCENEDIY = 192;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTSCENEDIYADD = 193;

  private static final int LAYOUT_ITEMCOMMONFRAGMENTWARM = 194;

  private static final int LAYOUT_ITEMCOMMONGROUP = 195;

  private static final int LAYOUT_ITEMCOMMONHEAD = 196;

  private static final int LAYOUT_ITEMCOMMONPALETTECOLORBLOCK = 197;

  private static final int LAYOUT_ITEMCOMMONPALETTETOPSMALLSELECTOR = 198;

  private static final int LAYOUT_ITEMCOMMONVIRTUALDEVICECHECKED = 199;

  /**
   * (200 - 1) / 50 = 3, so this is the last number in bucket 3.
   */
  private static final int LAYOUT_ITEMCOMMONWRITEHEAD = 200;

  /**
   * (201 - 1) / 50 = 4. Bucket 4 starts here and, with 244 the highest number in use, reaches up
   * to 250.
   */
  private static final int LAYOUT_ITEMCOPPERWIRELAYOUT = 201;

  private static final int LAYOUT_ITEMCOPPERWIREPALETTELAYOUT = 202;

  private static final int LAYOUT_ITEMLANGUAGE = 203;

  private static final int LAYOUT_ITEMLINESEQUENCE = 204;

  private static final int LAYOUT_ITEMMULTITYPESIMPLENONEMARGIN = 205;

  private static final int LAYOUT_ITEMOTHERAPPSHARE = 206;

  private static final int LAYOUT_ITEMTEST = 207;

  /**
   * 208 ends the first run of numbers. The block after it continues at 209 without gaps, so every
   * value from 1 to 244 is used exactly once.
   */
  private static final int LAYOUT_POPWINDESCTOPMENUITEM = 208;

  // Layouts the app inflates that the generated set lacked, numbered on from 209.
  private static final int LAYOUT_ACTIVITYCHECKVERSION = 209;
  /**
   * Every number from 209 to 244 lands in bucket 4, e.g. (210 - 1) / 50 = 4, so each of these
   * cases belongs in internalGetViewDataBinding4 and nowhere else.
   */
  private static final int LAYOUT_ACTIVITYCMSONEWAY = 210;
  private static final int LAYOUT_ACTIVITYEDITFIRESCAROUSEL = 211;
  private static final int LAYOUT_ACTIVITYFISHTANK = 212;
  private static final int LAYOUT_ACTIVITYFLOWINGLAMP = 213;
  private static final int LAYOUT_ACTIVITYGLXOC22 = 214;
  private static final int LAYOUT_ACTIVITYGUIDE = 215;
  private static final int LAYOUT_ACTIVITYMAINAUXILIARYENGINE = 216;
  private static final int LAYOUT_ACTIVITYMOTOR = 217;
  private static final int LAYOUT_ACTIVITYPERMISSION = 218;
  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGER = 219;
  private static final int LAYOUT_ACTIVITYSYMPHONYNEWDIYSCENES = 220;
  private static final int LAYOUT_ACTIVITYTHREESDK = 221;
  private static final int LAYOUT_ACTIVITYTWOCHCARLIGHT = 222;
  private static final int LAYOUT_ACTIVITYTWOWAYCARCWACTIVITY = 223;
  private static final int LAYOUT_FRAGMENTCMSTIMING = 224;
  private static final int LAYOUT_FRAGMENTCURTAINLAMPHCLAMPAS = 225;
  private static final int LAYOUT_FRAGMENTFIRECAROUSEL = 226;
  private static final int LAYOUT_FRAGMENTFLMODE = 227;
  private static final int LAYOUT_FRAGMENTFTCAROUSEL = 228;
  private static final int LAYOUT_FRAGMENTFTMODE = 229;
  private static final int LAYOUT_FRAGMENTFTMUTITIMING = 230;
  private static final int LAYOUT_FRAGMENTFTPALETTE = 231;
  private static final int LAYOUT_FRAGMENTGLXOC22DIY = 232;
  private static final int LAYOUT_FRAGMENTGLXOC22INTERNALSCENE = 233;
  private static final int LAYOUT_FRAGMENTGLXOC22SCENE = 234;
  private static final int LAYOUT_FRAGMENTNEWCOLDANDWARMLIGHT = 235;
  private static final int LAYOUT_FRAGMENTSENSOR = 236;
  private static final int LAYOUT_FRAGMENTSKYLIGHT = 237;
  private static final int LAYOUT_FRAGMENTSLYGDCOLDLIGHT = 238;
  private static final int LAYOUT_FRAGMENTSLYGDPALETTE = 239;
  private static final int LAYOUT_FRAGMENTSYCOLLECTMODE = 240;
  private static final int LAYOUT_FRAGMENTSYHORN = 241;
  private static final int LAYOUT_FRAGMENTTWOCHCARLIGHTCOLOR = 242;
  private static final int LAYOUT_FRAGMENTTWOCHCARLIGHTMODE = 243;
  /**
   * 244 is the highest number and equals the count of layouts, which matches the 244 passed as
   * initial capacity to both lookup tables. A new layout would take 245, and up to 250 it still
   * lands in bucket 4. Number 251 gives (251 - 1) / 50 = 5, which needs a sixth switch method and
   * a matching case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTTWOCHCARLIGHTSETTING = 244;

  /**
   * Maps each R.layout id to its internal number. Because the numbers are dense, getDataBinder can
   * choose among five switch methods with one division, and each method holds at most fifty cases.
   * SparseIntArray keeps its keys sorted and finds them by binary search; get returns 0 for an
   * absent key, which is the "unknown" signal getDataBinder relies on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(244);

  static {
    // Runs once when the class is initialised, before any instance can call getDataBinder, so the
    // table is complete by the first lookup. Keys are R.layout ids read from the R class at that
    // moment, and values are the fixed numbers. This entry, for example, makes
    // get(R.layout.activity_about) return 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_group, LAYOUT_ACTIVITYADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_timing, LAYOUT_ACTIVITYADDTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_built_in_background, LAYOUT_ACTIVITYBUILTINBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bulb, LAYOUT_ACTIVITYBULB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_background, LAYOUT_ACTIVITYCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorful, LAYOUT_ACTIVITYCOLORFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorful_diy, LAYOUT_ACTIVITYCOLORFULDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorful_headlight, LAYOUT_ACTIVITYCOLORFULHEADLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorful_sync_lamp, LAYOUT_ACTIVITYCOLORFULSYNCLAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorful_sync_lamp_custom_diy, LAYOUT_ACTIVITYCOLORFULSYNCLAMPCUSTOMDIY);
    // The order of put calls has no effect. SparseIntArray inserts each key at its sorted
    // position, and the value 13 stored here does not depend on where the call falls in the list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colorfuldiyadd, LAYOUT_ACTIVITYCOLORFULDIYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_base, LAYOUT_ACTIVITYCOMMONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_control_color_base, LAYOUT_ACTIVITYCOMMONCONTROLCOLORBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_vessel, LAYOUT_ACTIVITYCOMMONVESSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compose_base, LAYOUT_ACTIVITYCOMPOSEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_copper_wire, LAYOUT_ACTIVITYCOPPERWIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp, LAYOUT_ACTIVITYCURTAINLAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_diy, LAYOUT_ACTIVITYCURTAINLAMPDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_draw_diy, LAYOUT_ACTIVITYCURTAINLAMPDRAWDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_dynamic_diy, LAYOUT_ACTIVITYCURTAINLAMPDYNAMICDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_effect, LAYOUT_ACTIVITYCURTAINLAMPEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_joint_screen, LAYOUT_ACTIVITYCURTAINLAMPJOINTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamp_text, LAYOUT_ACTIVITYCURTAINLAMPTEXT);
    // Stores 26 for the gallery layout right after storing 25 for the text layout, so in this list
    // the values run in ascending order even where the constant declarations do not.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_lamps_grallery, LAYOUT_ACTIVITYCURTAINLAMPSGRALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_div_function, LAYOUT_ACTIVITYDIVFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eave_music_list, LAYOUT_ACTIVITYEAVEMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emc, LAYOUT_ACTIVITYEMC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fires, LAYOUT_ACTIVITYFIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_human_sensor, LAYOUT_ACTIVITYHUMANSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hxcolorful, LAYOUT_ACTIVITYHXCOLORFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_icon, LAYOUT_ACTIVITYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lamp_detail, LAYOUT_ACTIVITYLAMPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lamp_with_detail, LAYOUT_ACTIVITYLAMPWITHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_sequence, LAYOUT_ACTIVITYLINESEQUENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_way, LAYOUT_ACTIVITYONEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_app_share, LAYOUT_ACTIVITYOTHERAPPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_details, LAYOUT_ACTIVITYSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stair, LAYOUT_ACTIVITYSTAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symphony, LAYOUT_ACTIVITYSYMPHONY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symphony_add_scenes, LAYOUT_ACTIVITYSYMPHONYADDSCENES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symphony_thunder, LAYOUT_ACTIVITYSYMPHONYTHUNDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_in_one, LAYOUT_ACTIVITYTWOINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line, LAYOUT_ACTIVITYTWOLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line_point, LAYOUT_ACTIVITYTWOLINEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line_point_edit, LAYOUT_ACTIVITYTWOLINEPOINTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line_point_lamp_detail, LAYOUT_ACTIVITYTWOLINEPOINTLAMPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line_point_music_list, LAYOUT_ACTIVITYTWOLINEPOINTMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_line_remote_control, LAYOUT_ACTIVITYTWOLINEREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way, LAYOUT_ACTIVITYTWOWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_ag, LAYOUT_ACTIVITYUSERAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_device_list, LAYOUT_ACTIVITYVIRTUALDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xmas, LAYOUT_ACTIVITYXMAS);
    // From here the dialog, fragment, include, item and popup layouts follow. A layout of any kind
    // is registered the same way and gets its binding through the same tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_input_dialog, LAYOUT_DIALOGCOMMONINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_input_dialog_whit_faq, LAYOUT_DIALOGCOMMONINPUTDIALOGWHITFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list_dialog, LAYOUT_DIALOGCOMMONLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_toast_dialog, LAYOUT_DIALOGCOMMONTOASTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_effect_toast_dialog, LAYOUT_DIALOGEFFECTTOASTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aplha_palette, LAYOUT_FRAGMENTAPLHAPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asynchronous_jump, LAYOUT_FRAGMENTASYNCHRONOUSJUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asynchronous_slow_flash, LAYOUT_FRAGMENTASYNCHRONOUSSLOWFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto, LAYOUT_FRAGMENTAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bc_mic, LAYOUT_FRAGMENTBCMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bc_mode, LAYOUT_FRAGMENTBCMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bc_music, LAYOUT_FRAGMENTBCMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bc_palette, LAYOUT_FRAGMENTBCPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_diy, LAYOUT_FRAGMENTCFDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_mic, LAYOUT_FRAGMENTCFMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_mode, LAYOUT_FRAGMENTCFMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_music, LAYOUT_FRAGMENTCFMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_palette, LAYOUT_FRAGMENTCFPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_phone_mic, LAYOUT_FRAGMENTCFPHONEMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_rhythm, LAYOUT_FRAGMENTCFRHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cf_scene, LAYOUT_FRAGMENTCFSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cold_and_warm_light, LAYOUT_FRAGMENTCOLDANDWARMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cold_light, LAYOUT_FRAGMENTCOLDLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_colorful_light, LAYOUT_FRAGMENTCOLORFULLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_colorful_sync_lamp_mode, LAYOUT_FRAGMENTCOLORFULSYNCLAMPMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_colorful_and_symphony_palette_layout, LAYOUT_FRAGMENTCOMMONCOLORFULANDSYMPHONYPALETTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_colorful_diy_hc, LAYOUT_FRAGMENTCOMMONCOLORFULDIYHC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_curtain_lamp_hc, LAYOUT_FRAGMENTCOMMONCURTAINLAMPHC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_fan_hc, LAYOUT_FRAGMENTCOMMONFANHC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_fires_hc, LAYOUT_FRAGMENTCOMMONFIRESHC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_hc, LAYOUT_FRAGMENTCOMMONHC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_warm_mode, LAYOUT_FRAGMENTCOMMONWARMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_copper_wire, LAYOUT_FRAGMENTCOPPERWIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_copper_wire_mic, LAYOUT_FRAGMENTCOPPERWIREMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_copper_wire_mode, LAYOUT_FRAGMENTCOPPERWIREMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curtain_lamp_cloud_list, LAYOUT_FRAGMENTCURTAINLAMPCLOUDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curtain_lamp_list, LAYOUT_FRAGMENTCURTAINLAMPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cw_mic, LAYOUT_FRAGMENTCWMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cw_model, LAYOUT_FRAGMENTCWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cw_palette, LAYOUT_FRAGMENTCWPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eave_mic, LAYOUT_FRAGMENTEAVEMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eave_music, LAYOUT_FRAGMENTEAVEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eave_palette, LAYOUT_FRAGMENTEAVEPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eave_rhythm, LAYOUT_FRAGMENTEAVERHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eave_timing, LAYOUT_FRAGMENTEAVETIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fan_mode, LAYOUT_FRAGMENTFANMODE);
    // The fire mode pair is registered with 108 and then 109, so here the values are in ascending
    // order even though the constants were declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fire_mode, LAYOUT_FRAGMENTFIREMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firec_mode, LAYOUT_FRAGMENTFIRECMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fires_mode_rv, LAYOUT_FRAGMENTFIRESMODERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firesc_mic, LAYOUT_FRAGMENTFIRESCMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mic, LAYOUT_FRAGMENTMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_model, LAYOUT_FRAGMENTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_palette, LAYOUT_FRAGMENTMULTIPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_way_mode, LAYOUT_FRAGMENTONEWAYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_palette, LAYOUT_FRAGMENTPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rhythm, LAYOUT_FRAGMENTRHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_all, LAYOUT_FRAGMENTSETALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shift, LAYOUT_FRAGMENTSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_strobe, LAYOUT_FRAGMENTSTROBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_diy, LAYOUT_FRAGMENTSYDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_internal, LAYOUT_FRAGMENTSYINTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_internal_scene, LAYOUT_FRAGMENTSYINTERNALSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_mic, LAYOUT_FRAGMENTSYMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_mode, LAYOUT_FRAGMENTSYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_multi_timing, LAYOUT_FRAGMENTSYMULTITIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_music, LAYOUT_FRAGMENTSYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_palette, LAYOUT_FRAGMENTSYPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_phone_mic, LAYOUT_FRAGMENTSYPHONEMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_rhythm, LAYOUT_FRAGMENTSYRHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_scence, LAYOUT_FRAGMENTSYSCENCE);
    // Placed after the entry for 133 and before the entry for 138. In this list the values
    // therefore run 130 to 133, 134 to 137 and then 138 without reordering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_colorful_fading_and_fading, LAYOUT_FRAGMENTSYNCCOLORFULFADINGANDFADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_colorful_flashing, LAYOUT_FRAGMENTSYNCCOLORFULFLASHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_colorful_jump, LAYOUT_FRAGMENTSYNCCOLORFULJUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync_colorful_slow_flash, LAYOUT_FRAGMENTSYNCCOLORFULSLOWFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thunder_symphony, LAYOUT_FRAGMENTTHUNDERSYMPHONY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timing, LAYOUT_FRAGMENTTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_light, LAYOUT_FRAGMENTTVLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twinkle, LAYOUT_FRAGMENTTWINKLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_in_one_mic, LAYOUT_FRAGMENTTWOINONEMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_in_one_mode, LAYOUT_FRAGMENTTWOINONEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_mode, LAYOUT_FRAGMENTTWOLINEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_carousel, LAYOUT_FRAGMENTTWOLINEPOINTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_mode, LAYOUT_FRAGMENTTWOLINEPOINTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_music, LAYOUT_FRAGMENTTWOLINEPOINTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_palette, LAYOUT_FRAGMENTTWOLINEPOINTPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_phone_mic, LAYOUT_FRAGMENTTWOLINEPOINTPHONEMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_rhythm, LAYOUT_FRAGMENTTWOLINEPOINTRHYTHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_line_point_timing, LAYOUT_FRAGMENTTWOLINEPOINTTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_way_mic, LAYOUT_FRAGMENTTWOWAYMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_way_mode, LAYOUT_FRAGMENTTWOWAYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_warm_light, LAYOUT_FRAGMENTWARMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waves, LAYOUT_FRAGMENTWAVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wy_mic, LAYOUT_FRAGMENTWYMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wy_model, LAYOUT_FRAGMENTWYMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wy_palette, LAYOUT_FRAGMENTWYPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_alpha_palette_percentage_layout, LAYOUT_INCLUDEALPHAPALETTEPERCENTAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bulb_tab_layout, LAYOUT_INCLUDEBULBTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_cf_common_rhythm_mode_layout, LAYOUT_INCLUDECFCOMMONRHYTHMMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_colorful_diy_tab_layout, LAYOUT_INCLUDECOLORFULDIYTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_colorful_headlight_group_layout, LAYOUT_INCLUDECOLORFULHEADLIGHTGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_colorful_tab_layout, LAYOUT_INCLUDECOLORFULTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_colorful_sync_lamp_tab_layout, LAYOUT_INCLUDECOMMONCOLORFULSYNCLAMPTABLAYOUT);
    // Number 166 is also one of the array-path cases, so this single key serves both getDataBinder
    // overloads; neither overload has a table of its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_fragment_music_play_layout, LAYOUT_INCLUDECOMMONFRAGMENTMUSICPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_fragment_music_top_layout, LAYOUT_INCLUDECOMMONFRAGMENTMUSICTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_item_brightness, LAYOUT_INCLUDECOMMONITEMBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_item_speed_and_brightness, LAYOUT_INCLUDECOMMONITEMSPEEDANDBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_item_two_way_speed_add_brightness, LAYOUT_INCLUDECOMMONITEMTWOWAYSPEEDADDBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_main_linear_item, LAYOUT_INCLUDECOMMONMAINLINEARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_palette_percentage_layout, LAYOUT_INCLUDECOMMONPALETTEPERCENTAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_copper_wire_tab_layout, LAYOUT_INCLUDECOPPERWIRETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_curtain_lamp_speed_and_brightness, LAYOUT_INCLUDECURTAINLAMPSPEEDANDBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_curtain_lamp_tab_layout, LAYOUT_INCLUDECURTAINLAMPTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fires_tab_layout, LAYOUT_INCLUDEFIRESTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_one_way_tab_layout, LAYOUT_INCLUDEONEWAYTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_sy_common_rhythm_mode_layout, LAYOUT_INCLUDESYCOMMONRHYTHMMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_scenes_mode_layout, LAYOUT_ITEMADDSCENESMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bc_music_list_cell, LAYOUT_ITEMBCMUSICLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bc_palette_color_block, LAYOUT_ITEMBCPALETTECOLORBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_built_in, LAYOUT_ITEMBUILTIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cf_palette_color_block, LAYOUT_ITEMCFPALETTECOLORBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_add_device_checked, LAYOUT_ITEMCOMMONADDDEVICECHECKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_checked_group, LAYOUT_ITEMCOMMONCHECKEDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_effect_carousel, LAYOUT_ITEMCOMMONEFFECTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_bc_warm, LAYOUT_ITEMCOMMONFRAGMENTBCWARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_copper_wire_mode_list, LAYOUT_ITEMCOMMONFRAGMENTCOPPERWIREMODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_mode_list, LAYOUT_ITEMCOMMONFRAGMENTMODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_mode_text_list, LAYOUT_ITEMCOMMONFRAGMENTMODETEXTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_scene_diy, LAYOUT_ITEMCOMMONFRAGMENTSCENEDIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_scene_diy_add, LAYOUT_ITEMCOMMONFRAGMENTSCENEDIYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fragment_warm, LAYOUT_ITEMCOMMONFRAGMENTWARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_group, LAYOUT_ITEMCOMMONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_head, LAYOUT_ITEMCOMMONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_palette_color_block, LAYOUT_ITEMCOMMONPALETTECOLORBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_palette_top_small_selector, LAYOUT_ITEMCOMMONPALETTETOPSMALLSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_virtual_device_checked, LAYOUT_ITEMCOMMONVIRTUALDEVICECHECKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_write_head, LAYOUT_ITEMCOMMONWRITEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_copper_wire_layout, LAYOUT_ITEMCOPPERWIRELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_copper_wire_palette_layout, LAYOUT_ITEMCOPPERWIREPALETTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_sequence, LAYOUT_ITEMLINESEQUENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_type_simple_none_margin, LAYOUT_ITEMMULTITYPESIMPLENONEMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_app_share, LAYOUT_ITEMOTHERAPPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwin_desc_top_menu_item, LAYOUT_POPWINDESCTOPMENUITEM);
    // The last 36 puts register 209 to 244. If a layout has a constant and a case but no put here,
    // get returns 0 for it, and getDataBinder returns null instead of building its binding or
    // throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_version, LAYOUT_ACTIVITYCHECKVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_one_way, LAYOUT_ACTIVITYCMSONEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_fires_carousel, LAYOUT_ACTIVITYEDITFIRESCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fish_tank, LAYOUT_ACTIVITYFISHTANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flowing_lamp, LAYOUT_ACTIVITYFLOWINGLAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_glx_oc22, LAYOUT_ACTIVITYGLXOC22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_auxiliary_engine, LAYOUT_ACTIVITYMAINAUXILIARYENGINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motor, LAYOUT_ACTIVITYMOTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_manager, LAYOUT_ACTIVITYPERMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symphony_new_diy_scenes, LAYOUT_ACTIVITYSYMPHONYNEWDIYSCENES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_sdk, LAYOUT_ACTIVITYTHREESDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_ch_car_light, LAYOUT_ACTIVITYTWOCHCARLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way_carcwactivity, LAYOUT_ACTIVITYTWOWAYCARCWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cms_timing, LAYOUT_FRAGMENTCMSTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curtain_lamp_hc_lampas, LAYOUT_FRAGMENTCURTAINLAMPHCLAMPAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fire_carousel, LAYOUT_FRAGMENTFIRECAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fl_mode, LAYOUT_FRAGMENTFLMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_carousel, LAYOUT_FRAGMENTFTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_mode, LAYOUT_FRAGMENTFTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_muti_timing, LAYOUT_FRAGMENTFTMUTITIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_palette, LAYOUT_FRAGMENTFTPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_glx_oc22_diy, LAYOUT_FRAGMENTGLXOC22DIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_glx_oc22_internal_scene, LAYOUT_FRAGMENTGLXOC22INTERNALSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_glx_oc22_scene, LAYOUT_FRAGMENTGLXOC22SCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_cold_and_warm_light, LAYOUT_FRAGMENTNEWCOLDANDWARMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor, LAYOUT_FRAGMENTSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sky_light, LAYOUT_FRAGMENTSKYLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slygd_cold_light, LAYOUT_FRAGMENTSLYGDCOLDLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slygd_palette, LAYOUT_FRAGMENTSLYGDPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_collect_mode, LAYOUT_FRAGMENTSYCOLLECTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sy_horn, LAYOUT_FRAGMENTSYHORN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_ch_car_light_color, LAYOUT_FRAGMENTTWOCHCARLIGHTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_ch_car_light_mode, LAYOUT_FRAGMENTTWOCHCARLIGHTMODE);
    // After this entry the table holds 244 keys, matching the capacity given to its constructor,
    // so the arrays do not grow during class initialisation.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_ch_car_light_setting, LAYOUT_FRAGMENTTWOCHCARLIGHTSETTING);
  }

  /**
   * Builds bindings for internal numbers 1 to 50, the bucket-0 numbers. Each case compares the
   * root view's tag with the one string that layout is expected to carry. A match constructs the
   * binding over that view; any other tag, including a non-String object, ends in an
   * IllegalArgumentException naming the layout and the tag received. A number with no case here
   * leaves the switch and returns null, which is what happens if an id is renumbered into another
   * bucket without moving its case.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The labels are the LAYOUT_ constants, matched by value, so their order in the source does
    // not matter. Each label is unique within this switch because the 1 to 50 values are unique.
    switch(internalId) {
      // The expected tag is "layout/activity_about_0": the layout name with a "layout/" prefix and
      // a "_0" suffix. The comparison is written as literal.equals(tag), so a tag of any type can
      // be passed in without a cast, and equals returns false for anything that is not an equal
      // String.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          // component and view are passed straight to the constructor. This mapper keeps no
          // reference to either, so once the binding is returned the mapper plays no further part
          // in it.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached only when the tag is non-null but different, because getDataBinder has already
        // rejected a null tag. String concatenation calls the tag's toString, so the message shows
        // whatever object was actually found on the view.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGROUP: {
        if ("layout/activity_add_group_0".equals(tag)) {
          return new ActivityAddGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTIMING: {
        if ("layout/activity_add_timing_0".equals(tag)) {
          return new ActivityAddTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUILTINBACKGROUND: {
        if ("layout/activity_built_in_background_0".equals(tag)) {
          return new ActivityBuiltInBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_built_in_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBULB: {
        if ("layout/activity_bulb_0".equals(tag)) {
          return new ActivityBulbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bulb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEBACKGROUND: {
        if ("layout/activity_change_background_0".equals(tag)) {
          return new ActivityChangeBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORFUL: {
        if ("layout/activity_colorful_0".equals(tag)) {
          return new ActivityColorfulBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorful is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORFULDIY: {
        if ("layout/activity_colorful_diy_0".equals(tag)) {
          return new ActivityColorfulDiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorful_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORFULHEADLIGHT: {
        if ("layout/activity_colorful_headlight_0".equals(tag)) {
          return new ActivityColorfulHeadlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorful_headlight is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORFULSYNCLAMP: {
        if ("layout/activity_colorful_sync_lamp_0".equals(tag)) {
          return new ActivityColorfulSyncLampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorful_sync_lamp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORFULSYNCLAMPCUSTOMDIY: {
        if ("layout/activity_colorful_sync_lamp_custom_diy_0".equals(tag)) {
          return new ActivityColorfulSyncLampCustomDiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorful_sync_lamp_custom_diy is invalid. Received: " + tag);
      }
      // Case 13 appears after case 12 even though its constant was declared before 10. Switch
      // labels match by value, so the position of a case has no effect on which one runs.
      case  LAYOUT_ACTIVITYCOLORFULDIYADD: {
        if ("layout/activity_colorfuldiyadd_0".equals(tag)) {
          return new ActivityColorfuldiyaddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colorfuldiyadd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONBASE: {
        if ("layout/activity_common_base_0".equals(tag)) {
          return new ActivityCommonBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONCONTROLCOLORBASE: {
        if ("layout/activity_common_control_color_base_0".equals(tag)) {
          return new ActivityCommonControlColorBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_control_color_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONVESSEL: {
        if ("layout/activity_common_vessel_0".equals(tag)) {
          return new ActivityCommonVesselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_vessel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPOSEBASE: {
        if ("layout/activity_compose_base_0".equals(tag)) {
          return new ActivityComposeBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOPPERWIRE: {
        if ("layout/activity_copper_wire_0".equals(tag)) {
          return new ActivityCopperWireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_copper_wire is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMP: {
        if ("layout/activity_curtain_lamp_0".equals(tag)) {
          return new ActivityCurtainLampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp is invalid. Received: " + tag);
      }
      // For number 20 the tag is "layout/activity_curtain_lamp_diy_0", but the class is
      // CurtainLampDIYActivityBindingImpl, so the class name cannot be derived from the tag. The
      // link between them exists only in this case. The draw and dynamic variants in the next two
      // cases work the same way.
      case  LAYOUT_ACTIVITYCURTAINLAMPDIY: {
        if ("layout/activity_curtain_lamp_diy_0".equals(tag)) {
          return new CurtainLampDIYActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMPDRAWDIY: {
        if ("layout/activity_curtain_lamp_draw_diy_0".equals(tag)) {
          return new CurtainLampDrawDIYActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_draw_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMPDYNAMICDIY: {
        if ("layout/activity_curtain_lamp_dynamic_diy_0".equals(tag)) {
          return new CurtainLampDynamicDIYActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_dynamic_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMPEFFECT: {
        if ("layout/activity_curtain_lamp_effect_0".equals(tag)) {
          return new ActivityCurtainLampEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMPJOINTSCREEN: {
        if ("layout/activity_curtain_lamp_joint_screen_0".equals(tag)) {
          return new ActivityCurtainLampJointScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_joint_screen is invalid. Received: " + tag);
      }
      // Number 25 is written before 26 here, in value order, while the constants were declared in
      // the opposite order. Either order would behave the same.
      case  LAYOUT_ACTIVITYCURTAINLAMPTEXT: {
        if ("layout/activity_curtain_lamp_text_0".equals(tag)) {
          return new ActivityCurtainLampTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamp_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINLAMPSGRALLERY: {
        if ("layout/activity_curtain_lamps_grallery_0".equals(tag)) {
          return new ActivityCurtainLampsGralleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_lamps_grallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIVFUNCTION: {
        if ("layout/activity_div_function_0".equals(tag)) {
          return new ActivityDivFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_div_function is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEAVEMUSICLIST: {
        if ("layout/activity_eave_music_list_0".equals(tag)) {
          return new ActivityEaveMusicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eave_music_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMC: {
        if ("layout/activity_emc_0".equals(tag)) {
          return new ActivityEmcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIRES: {
        if ("layout/activity_fires_0".equals(tag)) {
          return new ActivityFiresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fires is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHUMANSENSOR: {
        if ("layout/activity_human_sensor_0".equals(tag)) {
          return new ActivityHumanSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_human_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHXCOLORFUL: {
        if ("layout/activity_hxcolorful_0".equals(tag)) {
          return new ActivityHxcolorfulBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hxcolorful is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYICON: {
        if ("layout/activity_icon_0".equals(tag)) {
          return new ActivityIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAMPDETAIL: {
        if ("layout/activity_lamp_detail_0".equals(tag)) {
          return new ActivityLampDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lamp_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAMPWITHDETAIL: {
        if ("layout/activity_lamp_with_detail_0".equals(tag)) {
          return new ActivityLampWithDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lamp_with_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINESEQUENCE: {
        if ("layout/activity_line_sequence_0".equals(tag)) {
          return new ActivityLineSequenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_sequence is invalid. Received: " + tag);
      }
      // activity_main is number 40. Only the exact string "layout/activity_main_0" is accepted; a
      // tag differing in any character, including the trailing digit, goes to the throw below.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONEWAY: {
        if ("layout/activity_one_way_0".equals(tag)) {
          return new ActivityOneWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_way is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERAPPSHARE: {
        if ("layout/activity_other_app_share_0".equals(tag)) {
          return new ActivityOtherAppShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_app_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDETAILS: {
        if ("layout/activity_share_details_0".equals(tag)) {
          return new ActivityShareDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTAIR: {
        if ("layout/activity_stair_0".equals(tag)) {
          return new ActivityStairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stair is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYMPHONY: {
        if ("layout/activity_symphony_0".equals(tag)) {
          return new ActivitySymphonyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symphony is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYMPHONYADDSCENES: {
        if ("layout/activity_symphony_add_scenes_0".equals(tag)) {
          return new ActivitySymphonyAddScenesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symphony_add_scenes is invalid. Received: " + tag);
      }
      // Number 50 is the last case this method can receive. Number 51 is sent to
      // internalGetViewDataBinding1 because (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSYMPHONYTHUNDER: {
        if ("layout/activity_symphony_thunder_0".equals(tag)) {
          return new ActivitySymphonyThunderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symphony_thunder is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside this method's cases. Every matching case either returns or
    // throws, so no case falls through into the next one.
    return null;
  }

  /**
   * Same contract as the bucket-0 method, for numbers 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) /
   * 50 = 1. Every case builds its binding from the single view passed in.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder only calls this switch with numbers from 51 to 100, so its null return is
    // reached only if a number in that range has no case here.
    switch(internalId) {
      // First case of bucket 1. The tag "layout/activity_two_in_one_0" must match exactly, or an
      // IllegalArgumentException is thrown.
      case  LAYOUT_ACTIVITYTWOINONE: {
        if ("layout/activity_two_in_one_0".equals(tag)) {
          return new ActivityTwoInOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_in_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINE: {
        if ("layout/activity_two_line_0".equals(tag)) {
          return new ActivityTwoLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINEPOINT: {
        if ("layout/activity_two_line_point_0".equals(tag)) {
          return new ActivityTwoLinePointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINEPOINTEDIT: {
        if ("layout/activity_two_line_point_edit_0".equals(tag)) {
          return new ActivityTwoLinePointEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line_point_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINEPOINTLAMPDETAIL: {
        if ("layout/activity_two_line_point_lamp_detail_0".equals(tag)) {
          return new ActivityTwoLinePointLampDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line_point_lamp_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINEPOINTMUSICLIST: {
        if ("layout/activity_two_line_point_music_list_0".equals(tag)) {
          return new ActivityTwoLinePointMusicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line_point_music_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOLINEREMOTECONTROL: {
        if ("layout/activity_two_line_remote_control_0".equals(tag)) {
          return new ActivityTwoLineRemoteControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_line_remote_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOWAY: {
        if ("layout/activity_two_way_0".equals(tag)) {
          return new ActivityTwoWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_way is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAG: {
        if ("layout/activity_user_ag_0".equals(tag)) {
          return new ActivityUserAgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_ag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIRTUALDEVICELIST: {
        if ("layout/activity_virtual_device_list_0".equals(tag)) {
          return new ActivityVirtualDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_virtual_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYXMAS: {
        if ("layout/activity_xmas_0".equals(tag)) {
          return new ActivityXmasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_xmas is invalid. Received: " + tag);
      }
      // The first of the five dialog cases, numbers 62 to 66. Each is checked and built exactly
      // like the activity cases around it.
      case  LAYOUT_DIALOGCOMMONINPUTDIALOG: {
        if ("layout/dialog_common_input_dialog_0".equals(tag)) {
          return new DialogCommonInputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_input_dialog is invalid. Received: " + tag);
      }
      // Accepts only "layout/dialog_common_input_dialog_whit_faq_0". The layout name is used as it
      // stands, and the tag string here, the key in InnerLayoutIdLookup and the R.layout field all
      // carry the same name.
      case  LAYOUT_DIALOGCOMMONINPUTDIALOGWHITFAQ: {
        if ("layout/dialog_common_input_dialog_whit_faq_0".equals(tag)) {
          return new DialogCommonInputDialogWhitFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_input_dialog_whit_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONLISTDIALOG: {
        if ("layout/dialog_common_list_dialog_0".equals(tag)) {
          return new DialogCommonListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONTOASTDIALOG: {
        if ("layout/dialog_common_toast_dialog_0".equals(tag)) {
          return new DialogCommonToastDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_toast_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEFFECTTOASTDIALOG: {
        if ("layout/dialog_effect_toast_dialog_0".equals(tag)) {
          return new DialogEffectToastDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_effect_toast_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPLHAPALETTE: {
        if ("layout/fragment_aplha_palette_0".equals(tag)) {
          return new FragmentAplhaPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aplha_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASYNCHRONOUSJUMP: {
        if ("layout/fragment_asynchronous_jump_0".equals(tag)) {
          return new FragmentAsynchronousJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asynchronous_jump is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASYNCHRONOUSSLOWFLASH: {
        if ("layout/fragment_asynchronous_slow_flash_0".equals(tag)) {
          return new FragmentAsynchronousSlowFlashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asynchronous_slow_flash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTO: {
        if ("layout/fragment_auto_0".equals(tag)) {
          return new FragmentAutoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBCMIC: {
        if ("layout/fragment_bc_mic_0".equals(tag)) {
          return new FragmentBcMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bc_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBCMODE: {
        if ("layout/fragment_bc_mode_0".equals(tag)) {
          return new FragmentBcModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bc_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBCMUSIC: {
        if ("layout/fragment_bc_music_0".equals(tag)) {
          return new FragmentBcMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bc_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBCPALETTE: {
        if ("layout/fragment_bc_palette_0".equals(tag)) {
          return new FragmentBcPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bc_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFDIY: {
        if ("layout/fragment_cf_diy_0".equals(tag)) {
          return new FragmentCfDiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFMIC: {
        if ("layout/fragment_cf_mic_0".equals(tag)) {
          return new FragmentCfMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFMODE: {
        if ("layout/fragment_cf_mode_0".equals(tag)) {
          return new FragmentCfModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFMUSIC: {
        if ("layout/fragment_cf_music_0".equals(tag)) {
          return new FragmentCfMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFPALETTE: {
        if ("layout/fragment_cf_palette_0".equals(tag)) {
          return new FragmentCfPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFPHONEMIC: {
        if ("layout/fragment_cf_phone_mic_0".equals(tag)) {
          return new FragmentCfPhoneMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_phone_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFRHYTHM: {
        if ("layout/fragment_cf_rhythm_0".equals(tag)) {
          return new FragmentCfRhythmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_rhythm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCFSCENE: {
        if ("layout/fragment_cf_scene_0".equals(tag)) {
          return new FragmentCfSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cf_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLDANDWARMLIGHT: {
        if ("layout/fragment_cold_and_warm_light_0".equals(tag)) {
          return new FragmentColdAndWarmLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cold_and_warm_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLDLIGHT: {
        if ("layout/fragment_cold_light_0".equals(tag)) {
          return new FragmentColdLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cold_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLORFULLIGHT: {
        if ("layout/fragment_colorful_light_0".equals(tag)) {
          return new FragmentColorfulLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_colorful_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLORFULSYNCLAMPMODE: {
        if ("layout/fragment_colorful_sync_lamp_mode_0".equals(tag)) {
          return new FragmentColorfulSyncLampModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_colorful_sync_lamp_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONCOLORFULANDSYMPHONYPALETTELAYOUT: {
        if ("layout/fragment_common_colorful_and_symphony_palette_layout_0".equals(tag)) {
          return new FragmentCommonColorfulAndSymphonyPaletteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_colorful_and_symphony_palette_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONCOLORFULDIYHC: {
        if ("layout/fragment_common_colorful_diy_hc_0".equals(tag)) {
          return new FragmentCommonColorfulDiyHcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_colorful_diy_hc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONCURTAINLAMPHC: {
        if ("layout/fragment_common_curtain_lamp_hc_0".equals(tag)) {
          return new FragmentCommonCurtainLampHcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_curtain_lamp_hc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONFANHC: {
        if ("layout/fragment_common_fan_hc_0".equals(tag)) {
          return new FragmentCommonFanHcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_fan_hc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONFIRESHC: {
        if ("layout/fragment_common_fires_hc_0".equals(tag)) {
          return new FragmentCommonFiresHcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_fires_hc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONHC: {
        if ("layout/fragment_common_hc_0".equals(tag)) {
          return new FragmentCommonHcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_hc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONWARMMODE: {
        if ("layout/fragment_common_warm_mode_0".equals(tag)) {
          return new FragmentCommonWarmModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_warm_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOPPERWIRE: {
        if ("layout/fragment_copper_wire_0".equals(tag)) {
          return new FragmentCopperWireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_copper_wire is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOPPERWIREMIC: {
        if ("layout/fragment_copper_wire_mic_0".equals(tag)) {
          return new FragmentCopperWireMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_copper_wire_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOPPERWIREMODE: {
        if ("layout/fragment_copper_wire_mode_0".equals(tag)) {
          return new FragmentCopperWireModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_copper_wire_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURTAINLAMPCLOUDLIST: {
        if ("layout/fragment_curtain_lamp_cloud_list_0".equals(tag)) {
          return new FragmentCurtainLampCloudListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_curtain_lamp_cloud_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURTAINLAMPLIST: {
        if ("layout/fragment_curtain_lamp_list_0".equals(tag)) {
          return new FragmentCurtainLampListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_curtain_lamp_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCWMIC: {
        if ("layout/fragment_cw_mic_0".equals(tag)) {
          return new FragmentCwMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cw_mic is invalid. Received: " + tag);
      }
      // Number 100 is the last case in this method. Number 101 gives (101 - 1) / 50 = 2 and is
      // handled by internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTCWMODEL: {
        if ("layout/fragment_cw_model_0".equals(tag)) {
          return new FragmentCwModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cw_model is invalid. Received: " + tag);
      }
    }
    // Falls through to null for a number with no case here. getDataBinder returns that null
    // unchanged to its caller.
    return null;
  }

  /**
   * Handles bucket 2, numbers 101 to 150. It follows the same tag-then-construct pattern, and
   * every case takes a single View.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101 opens the bucket: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTCWPALETTE: {
        if ("layout/fragment_cw_palette_0".equals(tag)) {
          return new FragmentCwPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cw_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEAVEMIC: {
        if ("layout/fragment_eave_mic_0".equals(tag)) {
          return new FragmentEaveMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eave_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEAVEMUSIC: {
        if ("layout/fragment_eave_music_0".equals(tag)) {
          return new FragmentEaveMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eave_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEAVEPALETTE: {
        if ("layout/fragment_eave_palette_0".equals(tag)) {
          return new FragmentEavePaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eave_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEAVERHYTHM: {
        if ("layout/fragment_eave_rhythm_0".equals(tag)) {
          return new FragmentEaveRhythmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eave_rhythm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEAVETIMING: {
        if ("layout/fragment_eave_timing_0".equals(tag)) {
          return new FragmentEaveTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eave_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFANMODE: {
        if ("layout/fragment_fan_mode_0".equals(tag)) {
          return new FragmentFanModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fan_mode is invalid. Received: " + tag);
      }
      // Case 108 is written before case 109, the opposite of the declaration order of their
      // constants. Matching is by value, so either order works.
      case  LAYOUT_FRAGMENTFIREMODE: {
        if ("layout/fragment_fire_mode_0".equals(tag)) {
          return new FragmentFireModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fire_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRECMODE: {
        if ("layout/fragment_firec_mode_0".equals(tag)) {
          return new FragmentFirecModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firec_mode is invalid. Received: " + tag);
      }
      // Number 110 is written before 111 here, while the constants were declared 111 then 110.
      // Both lie in this bucket, since (110 - 1) / 50 = 2 and (111 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTFIRESMODERV: {
        if ("layout/fragment_fires_mode_rv_0".equals(tag)) {
          return new FragmentFiresModeRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fires_mode_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRESCMIC: {
        if ("layout/fragment_firesc_mic_0".equals(tag)) {
          return new FragmentFirescMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firesc_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMIC: {
        if ("layout/fragment_mic_0".equals(tag)) {
          return new FragmentMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODEL: {
        if ("layout/fragment_model_0".equals(tag)) {
          return new FragmentModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIPALETTE: {
        if ("layout/fragment_multi_palette_0".equals(tag)) {
          return new FragmentMultiPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMUSIC: {
        if ("layout/fragment_music_0".equals(tag)) {
          return new FragmentMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEWAYMODE: {
        if ("layout/fragment_one_way_mode_0".equals(tag)) {
          return new FragmentOneWayModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_way_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPALETTE: {
        if ("layout/fragment_palette_0".equals(tag)) {
          return new FragmentPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRHYTHM: {
        if ("layout/fragment_rhythm_0".equals(tag)) {
          return new FragmentRhythmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rhythm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETALL: {
        if ("layout/fragment_set_all_0".equals(tag)) {
          return new FragmentSetAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIFT: {
        if ("layout/fragment_shift_0".equals(tag)) {
          return new FragmentShiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTROBE: {
        if ("layout/fragment_strobe_0".equals(tag)) {
          return new FragmentStrobeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_strobe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYDIY: {
        if ("layout/fragment_sy_diy_0".equals(tag)) {
          return new FragmentSyDiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYINTERNAL: {
        if ("layout/fragment_sy_internal_0".equals(tag)) {
          return new FragmentSyInternalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_internal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYINTERNALSCENE: {
        if ("layout/fragment_sy_internal_scene_0".equals(tag)) {
          return new FragmentSyInternalSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_internal_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYMIC: {
        if ("layout/fragment_sy_mic_0".equals(tag)) {
          return new FragmentSyMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYMODE: {
        if ("layout/fragment_sy_mode_0".equals(tag)) {
          return new FragmentSyModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYMULTITIMING: {
        if ("layout/fragment_sy_multi_timing_0".equals(tag)) {
          return new FragmentSyMultiTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_multi_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYMUSIC: {
        if ("layout/fragment_sy_music_0".equals(tag)) {
          return new FragmentSyMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_music is invalid. Received: " + tag);
      }
      // Number 130 comes after 129 in value, but its constant was declared after the 134 to 137
      // group. Its case sits here, after the sync colorful cases would be in value order, and
      // position does not affect matching.
      case  LAYOUT_FRAGMENTSYPALETTE: {
        if ("layout/fragment_sy_palette_0".equals(tag)) {
          return new FragmentSyPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYPHONEMIC: {
        if ("layout/fragment_sy_phone_mic_0".equals(tag)) {
          return new FragmentSyPhoneMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_phone_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYRHYTHM: {
        if ("layout/fragment_sy_rhythm_0".equals(tag)) {
          return new FragmentSyRhythmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_rhythm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSCENCE: {
        if ("layout/fragment_sy_scence_0".equals(tag)) {
          return new FragmentSyScenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_scence is invalid. Received: " + tag);
      }
      // Numbers 134 to 137 lie in bucket 2, e.g. (134 - 1) / 50 = 2. The tag keeps the "_sync_"
      // part of the layout name exactly.
      case  LAYOUT_FRAGMENTSYNCCOLORFULFADINGANDFADING: {
        if ("layout/fragment_sync_colorful_fading_and_fading_0".equals(tag)) {
          return new FragmentSyncColorfulFadingAndFadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_colorful_fading_and_fading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCCOLORFULFLASHING: {
        if ("layout/fragment_sync_colorful_flashing_0".equals(tag)) {
          return new FragmentSyncColorfulFlashingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_colorful_flashing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCCOLORFULJUMP: {
        if ("layout/fragment_sync_colorful_jump_0".equals(tag)) {
          return new FragmentSyncColorfulJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_colorful_jump is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCCOLORFULSLOWFLASH: {
        if ("layout/fragment_sync_colorful_slow_flash_0".equals(tag)) {
          return new FragmentSyncColorfulSlowFlashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_colorful_slow_flash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHUNDERSYMPHONY: {
        if ("layout/fragment_thunder_symphony_0".equals(tag)) {
          return new FragmentThunderSymphonyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thunder_symphony is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMING: {
        if ("layout/fragment_timing_0".equals(tag)) {
          return new FragmentTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVLIGHT: {
        if ("layout/fragment_tv_light_0".equals(tag)) {
          return new FragmentTvLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWINKLE: {
        if ("layout/fragment_twinkle_0".equals(tag)) {
          return new FragmentTwinkleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_twinkle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOINONEMIC: {
        if ("layout/fragment_two_in_one_mic_0".equals(tag)) {
          return new FragmentTwoInOneMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_in_one_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOINONEMODE: {
        if ("layout/fragment_two_in_one_mode_0".equals(tag)) {
          return new FragmentTwoInOneModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_in_one_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOLINEMODE: {
        if ("layout/fragment_two_line_mode_0".equals(tag)) {
          return new FragmentTwoLineModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_mode is invalid. Received: " + tag);
      }
      // Number 145, bucket (145 - 1) / 50 = 2. It follows the same check-then-construct steps as
      // the other cases.
      case  LAYOUT_FRAGMENTTWOLINEPOINTCAROUSEL: {
          if ("layout/fragment_two_line_point_carousel_0".equals(tag)) {
            return new FragmentTwoLinePointCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two_line_point_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOLINEPOINTMODE: {
        if ("layout/fragment_two_line_point_mode_0".equals(tag)) {
          return new FragmentTwoLinePointModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOLINEPOINTMUSIC: {
        if ("layout/fragment_two_line_point_music_0".equals(tag)) {
          return new FragmentTwoLinePointMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOLINEPOINTPALETTE: {
        if ("layout/fragment_two_line_point_palette_0".equals(tag)) {
          return new FragmentTwoLinePointPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOLINEPOINTPHONEMIC: {
        if ("layout/fragment_two_line_point_phone_mic_0".equals(tag)) {
          return new FragmentTwoLinePointPhoneMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_phone_mic is invalid. Received: " + tag);
      }
      // Number 150 is the last case of bucket 2. Number 151 gives (151 - 1) / 50 = 3 and goes to
      // internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTTWOLINEPOINTRHYTHM: {
        if ("layout/fragment_two_line_point_rhythm_0".equals(tag)) {
          return new FragmentTwoLinePointRhythmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_rhythm is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 101 to 150 has no case above.
    return null;
  }

  /**
   * Handles bucket 3, numbers 151 to 200. It is the only bucket holding layouts whose binding is
   * built from a View array. For those, the single view passed in is wrapped in a one-element
   * array so the same constructor serves both getDataBinder overloads.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 151 opens the bucket: (151 - 1) / 50 = 3.
      case  LAYOUT_FRAGMENTTWOLINEPOINTTIMING: {
        if ("layout/fragment_two_line_point_timing_0".equals(tag)) {
          return new FragmentTwoLinePointTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_line_point_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOWAYMIC: {
        if ("layout/fragment_two_way_mic_0".equals(tag)) {
          return new FragmentTwoWayMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_way_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOWAYMODE: {
        if ("layout/fragment_two_way_mode_0".equals(tag)) {
          return new FragmentTwoWayModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_way_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWARMLIGHT: {
        if ("layout/fragment_warm_light_0".equals(tag)) {
          return new FragmentWarmLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_warm_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAVES: {
        if ("layout/fragment_waves_0".equals(tag)) {
          return new FragmentWavesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waves is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWYMIC: {
        if ("layout/fragment_wy_mic_0".equals(tag)) {
          return new FragmentWyMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wy_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWYMODEL: {
        if ("layout/fragment_wy_model_0".equals(tag)) {
          return new FragmentWyModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wy_model is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWYPALETTE: {
        if ("layout/fragment_wy_palette_0".equals(tag)) {
          return new FragmentWyPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wy_palette is invalid. Received: " + tag);
      }
      // The include layouts start at 159. They are looked up and tag-checked exactly like full
      // screens; being an included layout changes nothing in this mapper.
      case  LAYOUT_INCLUDEALPHAPALETTEPERCENTAGELAYOUT: {
        if ("layout/include_alpha_palette_percentage_layout_0".equals(tag)) {
          return new IncludeAlphaPalettePercentageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_alpha_palette_percentage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEBULBTABLAYOUT: {
        if ("layout/include_bulb_tab_layout_0".equals(tag)) {
          return new IncludeBulbTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_bulb_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECFCOMMONRHYTHMMODELAYOUT: {
        if ("layout/include_cf_common_rhythm_mode_layout_0".equals(tag)) {
          return new IncludeCfCommonRhythmModeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_cf_common_rhythm_mode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOLORFULDIYTABLAYOUT: {
        if ("layout/include_colorful_diy_tab_layout_0".equals(tag)) {
          return new IncludeColorfulDiyTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_colorful_diy_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOLORFULHEADLIGHTGROUPLAYOUT: {
        if ("layout/include_colorful_headlight_group_layout_0".equals(tag)) {
          return new IncludeColorfulHeadlightGroupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_colorful_headlight_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOLORFULTABLAYOUT: {
        if ("layout/include_colorful_tab_layout_0".equals(tag)) {
          return new IncludeColorfulTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_colorful_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOMMONCOLORFULSYNCLAMPTABLAYOUT: {
        if ("layout/include_common_colorful_sync_lamp_tab_layout_0".equals(tag)) {
          return new IncludeCommonColorfulSyncLampTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_common_colorful_sync_lamp_tab_layout is invalid. Received: " + tag);
      }
      // Number 166, the first of the five array-built bindings in this method.
      case  LAYOUT_INCLUDECOMMONFRAGMENTMUSICPLAYLAYOUT: {
        if ("layout/include_common_fragment_music_play_layout_0".equals(tag)) {
          // The constructor takes View[], so the single root view is wrapped in a new one-element
          // array. The array-taking getDataBinder builds the same class from the caller's own
          // array instead.
          return new IncludeCommonFragmentMusicPlayLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_common_fragment_music_play_layout is invalid. Received: " + tag);
      }
      // Number 167, the second array-built binding; its single view is wrapped the same way as for
      // 166.
      case  LAYOUT_INCLUDECOMMONFRAGMENTMUSICTOPLAYOUT: {
        if ("layout/include_common_fragment_music_top_layout_0".equals(tag)) {
          return new IncludeCommonFragmentMusicTopLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_common_fragment_music_top_layout is invalid. Received: " + tag);
      }
      // Number 168 sits between array-built layouts but its binding takes a plain View, so no
      // wrapping is needed here.
      case  LAYOUT_INCLUDECOMMONITEMBRIGHTNESS: {
        if ("layout/include_common_item_brightness_0".equals(tag)) {
          return new IncludeCommonItemBrightnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_common_item_brightness is invalid. Received: " + tag);
      }
      // Number 169. The one-element array built here means the binding sees exactly one root view
      // on this path. On the array path it sees however many the caller supplies.
      case  LAYOUT_INCLUDECOMMONITEMSPEEDANDBRIGHTNESS: {
        if ("layout/include_common_item_speed_and_brightness_0".equals(tag)) {
          return new IncludeCommonItemSpeedAndBrightnessBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_common_item_speed_and_brightness is invalid. Received: " + tag);
      }
      // Number 170, the fourth array-built binding. Its tag string contains
      // "speed_add_brightness", which must match the layout name exactly.
      case  LAYOUT_INCLUDECOMMONITEMTWOWAYSPEEDADDBRIGHTNESS: {
        if ("layout/include_common_item_two_way_speed_add_brightness_0".equals(tag)) {
          return new IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_common_item_two_way_speed_add_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOMMONMAINLINEARITEM: {
        if ("layout/include_common_main_linear_item_0".equals(tag)) {
          return new IncludeCommonMainLinearItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_common_main_linear_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOMMONPALETTEPERCENTAGELAYOUT: {
        if ("layout/include_common_palette_percentage_layout_0".equals(tag)) {
          return new IncludeCommonPalettePercentageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_common_palette_percentage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOPPERWIRETABLAYOUT: {
        if ("layout/include_copper_wire_tab_layout_0".equals(tag)) {
          return new IncludeCopperWireTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_copper_wire_tab_layout is invalid. Received: " + tag);
      }
      // Number 174, the last array-built binding. Its tag is checked before the array is created,
      // so a wrong tag throws without any object being built.
      case  LAYOUT_INCLUDECURTAINLAMPSPEEDANDBRIGHTNESS: {
        if ("layout/include_curtain_lamp_speed_and_brightness_0".equals(tag)) {
          return new IncludeCurtainLampSpeedAndBrightnessBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_curtain_lamp_speed_and_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECURTAINLAMPTABLAYOUT: {
        if ("layout/include_curtain_lamp_tab_layout_0".equals(tag)) {
          return new IncludeCurtainLampTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_curtain_lamp_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEFIRESTABLAYOUT: {
        if ("layout/include_fires_tab_layout_0".equals(tag)) {
          return new IncludeFiresTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_fires_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEONEWAYTABLAYOUT: {
        if ("layout/include_one_way_tab_layout_0".equals(tag)) {
          return new IncludeOneWayTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_one_way_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESYCOMMONRHYTHMMODELAYOUT: {
        if ("layout/include_sy_common_rhythm_mode_layout_0".equals(tag)) {
          return new IncludeSyCommonRhythmModeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_sy_common_rhythm_mode_layout is invalid. Received: " + tag);
      }
      // Number 179. The toolbar layout is bound like any other entry: a tag match builds
      // IncludeToolbarBindingImpl, and anything else throws.
      case  LAYOUT_INCLUDETOOLBAR: {
        if ("layout/include_toolbar_0".equals(tag)) {
          return new IncludeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDSCENESMODELAYOUT: {
        if ("layout/item_add_scenes_mode_layout_0".equals(tag)) {
          return new ItemAddScenesModeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_scenes_mode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBCMUSICLISTCELL: {
        if ("layout/item_bc_music_list_cell_0".equals(tag)) {
          return new ItemBcMusicListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bc_music_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBCPALETTECOLORBLOCK: {
        if ("layout/item_bc_palette_color_block_0".equals(tag)) {
          return new ItemBcPaletteColorBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bc_palette_color_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUILTIN: {
        if ("layout/item_built_in_0".equals(tag)) {
          return new ItemBuiltInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_built_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCFPALETTECOLORBLOCK: {
        if ("layout/item_cf_palette_color_block_0".equals(tag)) {
          return new ItemCfPaletteColorBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cf_palette_color_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONADDDEVICECHECKED: {
        if ("layout/item_common_add_device_checked_0".equals(tag)) {
          return new ItemCommonAddDeviceCheckedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_add_device_checked is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONCHECKEDGROUP: {
        if ("layout/item_common_checked_group_0".equals(tag)) {
          return new ItemCommonCheckedGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_checked_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONEFFECTCAROUSEL: {
        if ("layout/item_common_effect_carousel_0".equals(tag)) {
          return new ItemCommonEffectCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_effect_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTBCWARM: {
        if ("layout/item_common_fragment_bc_warm_0".equals(tag)) {
          return new ItemCommonFragmentBcWarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_bc_warm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTCOPPERWIREMODELIST: {
        if ("layout/item_common_fragment_copper_wire_mode_list_0".equals(tag)) {
          return new ItemCommonFragmentCopperWireModeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_copper_wire_mode_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTMODELIST: {
        if ("layout/item_common_fragment_mode_list_0".equals(tag)) {
          return new ItemCommonFragmentModeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_mode_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTMODETEXTLIST: {
        if ("layout/item_common_fragment_mode_text_list_0".equals(tag)) {
          return new ItemCommonFragmentModeTextListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_mode_text_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTSCENEDIY: {
        if ("layout/item_common_fragment_scene_diy_0".equals(tag)) {
          return new ItemCommonFragmentSceneDiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_scene_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTSCENEDIYADD: {
        if ("layout/item_common_fragment_scene_diy_add_0".equals(tag)) {
          return new ItemCommonFragmentSceneDiyAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_scene_diy_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFRAGMENTWARM: {
        if ("layout/item_common_fragment_warm_0".equals(tag)) {
          return new ItemCommonFragmentWarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fragment_warm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONGROUP: {
        if ("layout/item_common_group_0".equals(tag)) {
          return new ItemCommonGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONHEAD: {
        if ("layout/item_common_head_0".equals(tag)) {
          return new ItemCommonHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONPALETTECOLORBLOCK: {
        if ("layout/item_common_palette_color_block_0".equals(tag)) {
          return new ItemCommonPaletteColorBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_palette_color_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONPALETTETOPSMALLSELECTOR: {
        if ("layout/item_common_palette_top_small_selector_0".equals(tag)) {
          return new ItemCommonPaletteTopSmallSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_palette_top_small_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONVIRTUALDEVICECHECKED: {
        if ("layout/item_common_virtual_device_checked_0".equals(tag)) {
          return new ItemCommonVirtualDeviceCheckedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_virtual_device_checked is invalid. Received: " + tag);
      }
      // Number 200, the last case of bucket 3. Number 201 goes to internalGetViewDataBinding4
      // because (201 - 1) / 50 = 4.
      case  LAYOUT_ITEMCOMMONWRITEHEAD: {
        if ("layout/item_common_write_head_0".equals(tag)) {
          return new ItemCommonWriteHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_write_head is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 151 to 200 has no case above.
    return null;
  }

  /**
   * Handles bucket 4, numbers 201 to 244. That covers both the tail of the first numbering run and
   * the whole 209-to-244 block, with room up to 250. All cases take a single View.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 201 opens the bucket: (201 - 1) / 50 = 4.
      case  LAYOUT_ITEMCOPPERWIRELAYOUT: {
        if ("layout/item_copper_wire_layout_0".equals(tag)) {
          return new ItemCopperWireLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_copper_wire_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOPPERWIREPALETTELAYOUT: {
        if ("layout/item_copper_wire_palette_layout_0".equals(tag)) {
          return new ItemCopperWirePaletteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_copper_wire_palette_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINESEQUENCE: {
        if ("layout/item_line_sequence_0".equals(tag)) {
          return new ItemLineSequenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_line_sequence is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTITYPESIMPLENONEMARGIN: {
        if ("layout/item_multi_type_simple_none_margin_0".equals(tag)) {
          return new ItemMultiTypeSimpleNoneMarginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_type_simple_none_margin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERAPPSHARE: {
        if ("layout/item_other_app_share_0".equals(tag)) {
          return new ItemOtherAppShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_app_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEST: {
        if ("layout/item_test_0".equals(tag)) {
          return new ItemTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
      }
      // Number 208, the last entry of the first run. The case after it, 209, continues in the same
      // method because (209 - 1) / 50 = 4.
      case  LAYOUT_POPWINDESCTOPMENUITEM: {
        if ("layout/popwin_desc_top_menu_item_0".equals(tag)) {
          return new PopwinDescTopMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwin_desc_top_menu_item is invalid. Received: " + tag);
      }
      // Number 209, the first of the 36 entries added after 208. A case here needs its constant, a
      // put in INTERNAL_LAYOUT_ID_LOOKUP and a key in InnerLayoutIdLookup, just like the earlier
      // ones.
      case  LAYOUT_ACTIVITYCHECKVERSION: {
        if ("layout/activity_check_version_0".equals(tag)) {
          return new ActivityCheckVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCMSONEWAY: {
        if ("layout/activity_cms_one_way_0".equals(tag)) {
          return new ActivityCmsOneWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cms_one_way is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITFIRESCAROUSEL: {
        if ("layout/activity_edit_fires_carousel_0".equals(tag)) {
          return new ActivityEditFiresCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_fires_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFISHTANK: {
        if ("layout/activity_fish_tank_0".equals(tag)) {
          return new ActivityFishTankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fish_tank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLOWINGLAMP: {
        if ("layout/activity_flowing_lamp_0".equals(tag)) {
          return new ActivityFlowingLampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flowing_lamp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGLXOC22: {
        if ("layout/activity_glx_oc22_0".equals(tag)) {
          return new ActivityGlxOc22BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_glx_oc22 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINAUXILIARYENGINE: {
        if ("layout/activity_main_auxiliary_engine_0".equals(tag)) {
          return new ActivityMainAuxiliaryEngineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_auxiliary_engine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOTOR: {
        if ("layout/activity_motor_0".equals(tag)) {
          return new ActivityMotorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSION: {
        if ("layout/activity_permission_0".equals(tag)) {
          return new ActivityPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONMANAGER: {
        if ("layout/activity_permission_manager_0".equals(tag)) {
          return new ActivityPermissionManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYMPHONYNEWDIYSCENES: {
        if ("layout/activity_symphony_new_diy_scenes_0".equals(tag)) {
          return new ActivitySymphonyNewDiyScenesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_symphony_new_diy_scenes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHREESDK: {
        if ("layout/activity_three_sdk_0".equals(tag)) {
          return new ActivityThreeSdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_three_sdk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOCHCARLIGHT: {
        if ("layout/activity_two_ch_car_light_0".equals(tag)) {
          return new ActivityTwoChCarLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_ch_car_light is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOWAYCARCWACTIVITY: {
        if ("layout/activity_two_way_carcwactivity_0".equals(tag)) {
          return new ActivityTwoWayCarcwactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_way_carcwactivity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCMSTIMING: {
        if ("layout/fragment_cms_timing_0".equals(tag)) {
          return new FragmentCmsTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cms_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURTAINLAMPHCLAMPAS: {
        if ("layout/fragment_curtain_lamp_hc_lampas_0".equals(tag)) {
          return new FragmentCurtainLampHcLampasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_curtain_lamp_hc_lampas is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRECAROUSEL: {
        if ("layout/fragment_fire_carousel_0".equals(tag)) {
          return new FragmentFireCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fire_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLMODE: {
        if ("layout/fragment_fl_mode_0".equals(tag)) {
          return new FragmentFlModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fl_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTCAROUSEL: {
        if ("layout/fragment_ft_carousel_0".equals(tag)) {
          return new FragmentFtCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTMODE: {
        if ("layout/fragment_ft_mode_0".equals(tag)) {
          return new FragmentFtModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTMUTITIMING: {
        if ("layout/fragment_ft_muti_timing_0".equals(tag)) {
          return new FragmentFtMutiTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_muti_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTPALETTE: {
        if ("layout/fragment_ft_palette_0".equals(tag)) {
          return new FragmentFtPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGLXOC22DIY: {
        if ("layout/fragment_glx_oc22_diy_0".equals(tag)) {
          return new FragmentGlxOc22DiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_glx_oc22_diy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGLXOC22INTERNALSCENE: {
        if ("layout/fragment_glx_oc22_internal_scene_0".equals(tag)) {
          return new FragmentGlxOc22InternalSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_glx_oc22_internal_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGLXOC22SCENE: {
        if ("layout/fragment_glx_oc22_scene_0".equals(tag)) {
          return new FragmentGlxOc22SceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_glx_oc22_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWCOLDANDWARMLIGHT: {
        if ("layout/fragment_new_cold_and_warm_light_0".equals(tag)) {
          return new FragmentNewColdAndWarmLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_cold_and_warm_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENSOR: {
        if ("layout/fragment_sensor_0".equals(tag)) {
          return new FragmentSensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSKYLIGHT: {
        if ("layout/fragment_sky_light_0".equals(tag)) {
          return new FragmentSkyLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sky_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLYGDCOLDLIGHT: {
        if ("layout/fragment_slygd_cold_light_0".equals(tag)) {
          return new FragmentSlygdColdLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slygd_cold_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLYGDPALETTE: {
        if ("layout/fragment_slygd_palette_0".equals(tag)) {
          return new FragmentSlygdPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slygd_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYCOLLECTMODE: {
        if ("layout/fragment_sy_collect_mode_0".equals(tag)) {
          return new FragmentSyCollectModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_collect_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYHORN: {
        if ("layout/fragment_sy_horn_0".equals(tag)) {
          return new FragmentSyHornBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sy_horn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOCHCARLIGHTCOLOR: {
        if ("layout/fragment_two_ch_car_light_color_0".equals(tag)) {
          return new FragmentTwoChCarLightColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_ch_car_light_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWOCHCARLIGHTMODE: {
        if ("layout/fragment_two_ch_car_light_mode_0".equals(tag)) {
          return new FragmentTwoChCarLightModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_ch_car_light_mode is invalid. Received: " + tag);
      }
      // Number 244, the highest in use: (244 - 1) / 50 = 4. A layout numbered 245 to 250 would be
      // added here, after this case.
      case  LAYOUT_FRAGMENTTWOCHCARLIGHTSETTING: {
        if ("layout/fragment_two_ch_car_light_setting_0".equals(tag)) {
          return new FragmentTwoChCarLightSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_ch_car_light_setting is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 201 to 250 has no case above.
    return null;
  }

  /**
   * Builds a binding for a layout inflated with one root view. It first maps layoutId to an
   * internal number, then requires a tag on the view, then uses (number - 1) / 50 to choose the
   * switch method. That method checks the tag and constructs the binding. Unknown layouts give
   * null, a null tag gives a RuntimeException, and a wrong tag gives an IllegalArgumentException
   * from the chosen method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId that was never put into the table, get returns 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any value of 0 means "not registered here". The test is > 0 rather than != 0, so only the
    // positive numbers 1 to 244 proceed.
    if(internalId > 0) {
      // The tag is read only after the layout is known to be registered, so an unrelated layout
      // with an untagged root returns null instead of failing.
      Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException, not IllegalArgumentException. A caller that catches only
        // IllegalArgumentException for tag mismatches will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 first gives each bucket exactly fifty numbers: 1 to 50, 51 to 100, and so
      // on. For example, 13 gives 12 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 244
      // gives 243 / 50 = 4. Integer division drops the remainder, so every number in a bucket
      // reaches the same method.
      switch((internalId - 1) / 50) {
        // Bucket 0 covers numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Bucket 1 covers numbers 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Bucket 2 covers numbers 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Bucket 3 covers numbers 151 to 200, including the five array-built layouts, which are
        // wrapped into one-element arrays there.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        // Bucket 4 covers numbers 201 to 250, with 244 the highest in use. A number from 251 up
        // would give bucket 5, which has no case here, and the method would return null.
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
      }
    }
    // Reached for a layoutId that is not in the table. Returning null instead of throwing means an
    // unknown id is not an error here, and any caller that also holds the mappers from
    // collectDependencies can try those.
    return null;
  }

  /**
   * Builds a binding for a layout whose binding class takes several root views. Only the five
   * numbers 166, 167, 169, 170 and 174 are recognised. Any other layout, registered or not,
   * returns null, with no exception unless the first view's tag is null or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // array that has no first element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so both paths agree on which layouts are
    // registered.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the constructor
      // without a tag check.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Same null-tag failure as the single-view path. It is thrown only for a registered
        // layout, so an unregistered one with an untagged first view still returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Switches directly on the internal number with no buckets, because only five cases exist
      // and all of them lie in bucket 3.
      switch(internalId) {
        // Number 166. The caller's array is passed as is, where the single-view path would build a
        // one-element array for the same class.
        case  LAYOUT_INCLUDECOMMONFRAGMENTMUSICPLAYLAYOUT: {
          if ("layout/include_common_fragment_music_play_layout_0".equals(tag)) {
            return new IncludeCommonFragmentMusicPlayLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_common_fragment_music_play_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONFRAGMENTMUSICTOPLAYOUT: {
          if ("layout/include_common_fragment_music_top_layout_0".equals(tag)) {
            return new IncludeCommonFragmentMusicTopLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_common_fragment_music_top_layout is invalid. Received: " + tag);
        }
        // Number 169. The tag comparison uses the same literal as the bucket-3 case, so a tag
        // accepted on one path is accepted on the other.
        case  LAYOUT_INCLUDECOMMONITEMSPEEDANDBRIGHTNESS: {
          if ("layout/include_common_item_speed_and_brightness_0".equals(tag)) {
            return new IncludeCommonItemSpeedAndBrightnessBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_common_item_speed_and_brightness is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONITEMTWOWAYSPEEDADDBRIGHTNESS: {
          if ("layout/include_common_item_two_way_speed_add_brightness_0".equals(tag)) {
            return new IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_common_item_two_way_speed_add_brightness is invalid. Received: " + tag);
        }
        // Number 174, the last of the five array cases.
        case  LAYOUT_INCLUDECURTAINLAMPSPEEDANDBRIGHTNESS: {
          if ("layout/include_curtain_lamp_speed_and_brightness_0".equals(tag)) {
            return new IncludeCurtainLampSpeedAndBrightnessBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_curtain_lamp_speed_and_brightness is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for a registered layout that is not one of the five. For example, number 168 or
    // number 40 returns null here instead of throwing.
    return null;
  }

  /**
   * Turns a binding tag into its R.layout id through InnerLayoutIdLookup. The holder class is only
   * referenced here, so its table is built on the first call. Trace: "layout/fragment_waves_0"
   * gives R.layout.fragment_waves; getDataBinder maps that to 155, picks bucket (155 - 1) / 50 =
   * 3, matches the same string and builds FragmentWavesBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the table. 0 is the same value returned for an unknown
    // tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Looks up the exact string, so a tag must match a key character for character.
    // "layout/activity_main_1", for example, is not a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal as an int without it would throw
    // NullPointerException for any unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property id into its name through InnerBrLookup, whose table is built on the
   * first call. Ids 0 to 3 have names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id other than 0 to 3 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as is, so a caller receives null for an unknown id and has to handle
    // that itself.
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one: the data binding base adapters mapper
   * and those of the com.drake.brv and com.drake.engine libraries. A new list with new mapper
   * instances is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The data binding library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.drake.brv library, referenced by its full package name because its
    // simple class name is the same as this class's.
    result.add(new com.drake.brv.DataBinderMapperImpl());
    // The mapper from the com.drake.engine library, also fully qualified for the same reason.
    result.add(new com.drake.engine.DataBinderMapperImpl());
    // The list is returned to the caller and not kept by this class.
    return result;
  }

  /**
   * Holder for the property-id names. It is separate from the outer class so its table is only
   * built when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", the name data binding uses for a notification that covers every property.
      sKeys.put(0, "_all");
      // Id 1 is named "checked". convertBrIdToString returns this exact string for 1.
      sKeys.put(1, "checked");
      sKeys.put(2, "m");
      // Id 3 is named "name", the last of the four ids this table knows.
      sKeys.put(3, "name");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. The JVM initialises it, thread-safely,
   * the first time getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Created with initial capacity 244, the number of tags put into it. Keys are tag strings and
     * values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(244);

    static {
      // Each key must equal, character for character, the literal that the matching case compares
      // against the view's tag; otherwise getLayoutId and getDataBinder disagree about a layout.
      // Here "layout/activity_about_0" maps to R.layout.activity_about.
      sKeys.put("layout/activity_about_0", com.lanrotro.ledlamppro.R.layout.activity_about);
      sKeys.put("layout/activity_add_device_0", com.lanrotro.ledlamppro.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_group_0", com.lanrotro.ledlamppro.R.layout.activity_add_group);
      sKeys.put("layout/activity_add_timing_0", com.lanrotro.ledlamppro.R.layout.activity_add_timing);
      sKeys.put("layout/activity_built_in_background_0", com.lanrotro.ledlamppro.R.layout.activity_built_in_background);
      sKeys.put("layout/activity_bulb_0", com.lanrotro.ledlamppro.R.layout.activity_bulb);
      sKeys.put("layout/activity_change_background_0", com.lanrotro.ledlamppro.R.layout.activity_change_background);
      sKeys.put("layout/activity_colorful_0", com.lanrotro.ledlamppro.R.layout.activity_colorful);
      sKeys.put("layout/activity_colorful_diy_0", com.lanrotro.ledlamppro.R.layout.activity_colorful_diy);
      sKeys.put("layout/activity_colorful_headlight_0", com.lanrotro.ledlamppro.R.layout.activity_colorful_headlight);
      sKeys.put("layout/activity_colorful_sync_lamp_0", com.lanrotro.ledlamppro.R.layout.activity_colorful_sync_lamp);
      sKeys.put("layout/activity_colorful_sync_lamp_custom_diy_0", com.lanrotro.ledlamppro.R.layout.activity_colorful_sync_lamp_custom_diy);
      sKeys.put("layout/activity_colorfuldiyadd_0", com.lanrotro.ledlamppro.R.layout.activity_colorfuldiyadd);
      sKeys.put("layout/activity_common_base_0", com.lanrotro.ledlamppro.R.layout.activity_common_base);
      sKeys.put("layout/activity_common_control_color_base_0", com.lanrotro.ledlamppro.R.layout.activity_common_control_color_base);
      sKeys.put("layout/activity_common_vessel_0", com.lanrotro.ledlamppro.R.layout.activity_common_vessel);
      sKeys.put("layout/activity_compose_base_0", com.lanrotro.ledlamppro.R.layout.activity_compose_base);
      sKeys.put("layout/activity_copper_wire_0", com.lanrotro.ledlamppro.R.layout.activity_copper_wire);
      sKeys.put("layout/activity_curtain_lamp_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp);
      sKeys.put("layout/activity_curtain_lamp_diy_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_diy);
      sKeys.put("layout/activity_curtain_lamp_draw_diy_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_draw_diy);
      sKeys.put("layout/activity_curtain_lamp_dynamic_diy_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_dynamic_diy);
      sKeys.put("layout/activity_curtain_lamp_effect_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_effect);
      sKeys.put("layout/activity_curtain_lamp_joint_screen_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_joint_screen);
      sKeys.put("layout/activity_curtain_lamp_text_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamp_text);
      sKeys.put("layout/activity_curtain_lamps_grallery_0", com.lanrotro.ledlamppro.R.layout.activity_curtain_lamps_grallery);
      sKeys.put("layout/activity_div_function_0", com.lanrotro.ledlamppro.R.layout.activity_div_function);
      sKeys.put("layout/activity_eave_music_list_0", com.lanrotro.ledlamppro.R.layout.activity_eave_music_list);
      sKeys.put("layout/activity_emc_0", com.lanrotro.ledlamppro.R.layout.activity_emc);
      sKeys.put("layout/activity_feedback_0", com.lanrotro.ledlamppro.R.layout.activity_feedback);
      sKeys.put("layout/activity_fires_0", com.lanrotro.ledlamppro.R.layout.activity_fires);
      sKeys.put("layout/activity_help_0", com.lanrotro.ledlamppro.R.layout.activity_help);
      sKeys.put("layout/activity_human_sensor_0", com.lanrotro.ledlamppro.R.layout.activity_human_sensor);
      sKeys.put("layout/activity_hxcolorful_0", com.lanrotro.ledlamppro.R.layout.activity_hxcolorful);
      sKeys.put("layout/activity_icon_0", com.lanrotro.ledlamppro.R.layout.activity_icon);
      sKeys.put("layout/activity_lamp_detail_0", com.lanrotro.ledlamppro.R.layout.activity_lamp_detail);
      sKeys.put("layout/activity_lamp_with_detail_0", com.lanrotro.ledlamppro.R.layout.activity_lamp_with_detail);
      sKeys.put("layout/activity_language_0", com.lanrotro.ledlamppro.R.layout.activity_language);
      sKeys.put("layout/activity_line_sequence_0", com.lanrotro.ledlamppro.R.layout.activity_line_sequence);
      sKeys.put("layout/activity_main_0", com.lanrotro.ledlamppro.R.layout.activity_main);
      sKeys.put("layout/activity_one_way_0", com.lanrotro.ledlamppro.R.layout.activity_one_way);
      sKeys.put("layout/activity_other_app_share_0", com.lanrotro.ledlamppro.R.layout.activity_other_app_share);
      sKeys.put("layout/activity_setting_0", com.lanrotro.ledlamppro.R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", com.lanrotro.ledlamppro.R.layout.activity_share);
      sKeys.put("layout/activity_share_details_0", com.lanrotro.ledlamppro.R.layout.activity_share_details);
      sKeys.put("layout/activity_splash_0", com.lanrotro.ledlamppro.R.layout.activity_splash);
      sKeys.put("layout/activity_stair_0", com.lanrotro.ledlamppro.R.layout.activity_stair);
      sKeys.put("layout/activity_symphony_0", com.lanrotro.ledlamppro.R.layout.activity_symphony);
      sKeys.put("layout/activity_symphony_add_scenes_0", com.lanrotro.ledlamppro.R.layout.activity_symphony_add_scenes);
      sKeys.put("layout/activity_symphony_thunder_0", com.lanrotro.ledlamppro.R.layout.activity_symphony_thunder);
      sKeys.put("layout/activity_two_in_one_0", com.lanrotro.ledlamppro.R.layout.activity_two_in_one);
      sKeys.put("layout/activity_two_line_0", com.lanrotro.ledlamppro.R.layout.activity_two_line);
      sKeys.put("layout/activity_two_line_point_0", com.lanrotro.ledlamppro.R.layout.activity_two_line_point);
      sKeys.put("layout/activity_two_line_point_edit_0", com.lanrotro.ledlamppro.R.layout.activity_two_line_point_edit);
      sKeys.put("layout/activity_two_line_point_lamp_detail_0", com.lanrotro.ledlamppro.R.layout.activity_two_line_point_lamp_detail);
      sKeys.put("layout/activity_two_line_point_music_list_0", com.lanrotro.ledlamppro.R.layout.activity_two_line_point_music_list);
      sKeys.put("layout/activity_two_line_remote_control_0", com.lanrotro.ledlamppro.R.layout.activity_two_line_remote_control);
      sKeys.put("layout/activity_two_way_0", com.lanrotro.ledlamppro.R.layout.activity_two_way);
      sKeys.put("layout/activity_user_ag_0", com.lanrotro.ledlamppro.R.layout.activity_user_ag);
      sKeys.put("layout/activity_virtual_device_list_0", com.lanrotro.ledlamppro.R.layout.activity_virtual_device_list);
      sKeys.put("layout/activity_xmas_0", com.lanrotro.ledlamppro.R.layout.activity_xmas);
      sKeys.put("layout/dialog_common_input_dialog_0", com.lanrotro.ledlamppro.R.layout.dialog_common_input_dialog);
      sKeys.put("layout/dialog_common_input_dialog_whit_faq_0", com.lanrotro.ledlamppro.R.layout.dialog_common_input_dialog_whit_faq);
      sKeys.put("layout/dialog_common_list_dialog_0", com.lanrotro.ledlamppro.R.layout.dialog_common_list_dialog);
      sKeys.put("layout/dialog_common_toast_dialog_0", com.lanrotro.ledlamppro.R.layout.dialog_common_toast_dialog);
      sKeys.put("layout/dialog_effect_toast_dialog_0", com.lanrotro.ledlamppro.R.layout.dialog_effect_toast_dialog);
      sKeys.put("layout/fragment_aplha_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_aplha_palette);
      sKeys.put("layout/fragment_asynchronous_jump_0", com.lanrotro.ledlamppro.R.layout.fragment_asynchronous_jump);
      sKeys.put("layout/fragment_asynchronous_slow_flash_0", com.lanrotro.ledlamppro.R.layout.fragment_asynchronous_slow_flash);
      sKeys.put("layout/fragment_auto_0", com.lanrotro.ledlamppro.R.layout.fragment_auto);
      sKeys.put("layout/fragment_bc_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_bc_mic);
      sKeys.put("layout/fragment_bc_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_bc_mode);
      sKeys.put("layout/fragment_bc_music_0", com.lanrotro.ledlamppro.R.layout.fragment_bc_music);
      sKeys.put("layout/fragment_bc_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_bc_palette);
      sKeys.put("layout/fragment_cf_diy_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_diy);
      sKeys.put("layout/fragment_cf_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_mic);
      sKeys.put("layout/fragment_cf_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_mode);
      sKeys.put("layout/fragment_cf_music_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_music);
      sKeys.put("layout/fragment_cf_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_palette);
      sKeys.put("layout/fragment_cf_phone_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_phone_mic);
      sKeys.put("layout/fragment_cf_rhythm_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_rhythm);
      sKeys.put("layout/fragment_cf_scene_0", com.lanrotro.ledlamppro.R.layout.fragment_cf_scene);
      sKeys.put("layout/fragment_cold_and_warm_light_0", com.lanrotro.ledlamppro.R.layout.fragment_cold_and_warm_light);
      sKeys.put("layout/fragment_cold_light_0", com.lanrotro.ledlamppro.R.layout.fragment_cold_light);
      sKeys.put("layout/fragment_colorful_light_0", com.lanrotro.ledlamppro.R.layout.fragment_colorful_light);
      sKeys.put("layout/fragment_colorful_sync_lamp_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_colorful_sync_lamp_mode);
      sKeys.put("layout/fragment_common_colorful_and_symphony_palette_layout_0", com.lanrotro.ledlamppro.R.layout.fragment_common_colorful_and_symphony_palette_layout);
      sKeys.put("layout/fragment_common_colorful_diy_hc_0", com.lanrotro.ledlamppro.R.layout.fragment_common_colorful_diy_hc);
      sKeys.put("layout/fragment_common_curtain_lamp_hc_0", com.lanrotro.ledlamppro.R.layout.fragment_common_curtain_lamp_hc);
      sKeys.put("layout/fragment_common_fan_hc_0", com.lanrotro.ledlamppro.R.layout.fragment_common_fan_hc);
      sKeys.put("layout/fragment_common_fires_hc_0", com.lanrotro.ledlamppro.R.layout.fragment_common_fires_hc);
      sKeys.put("layout/fragment_common_hc_0", com.lanrotro.ledlamppro.R.layout.fragment_common_hc);
      sKeys.put("layout/fragment_common_warm_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_common_warm_mode);
      sKeys.put("layout/fragment_copper_wire_0", com.lanrotro.ledlamppro.R.layout.fragment_copper_wire);
      sKeys.put("layout/fragment_copper_wire_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_copper_wire_mic);
      sKeys.put("layout/fragment_copper_wire_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_copper_wire_mode);
      sKeys.put("layout/fragment_curtain_lamp_cloud_list_0", com.lanrotro.ledlamppro.R.layout.fragment_curtain_lamp_cloud_list);
      sKeys.put("layout/fragment_curtain_lamp_list_0", com.lanrotro.ledlamppro.R.layout.fragment_curtain_lamp_list);
      sKeys.put("layout/fragment_cw_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_cw_mic);
      sKeys.put("layout/fragment_cw_model_0", com.lanrotro.ledlamppro.R.layout.fragment_cw_model);
      sKeys.put("layout/fragment_cw_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_cw_palette);
      sKeys.put("layout/fragment_eave_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_eave_mic);
      sKeys.put("layout/fragment_eave_music_0", com.lanrotro.ledlamppro.R.layout.fragment_eave_music);
      sKeys.put("layout/fragment_eave_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_eave_palette);
      sKeys.put("layout/fragment_eave_rhythm_0", com.lanrotro.ledlamppro.R.layout.fragment_eave_rhythm);
      sKeys.put("layout/fragment_eave_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_eave_timing);
      sKeys.put("layout/fragment_fan_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_fan_mode);
      sKeys.put("layout/fragment_fire_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_fire_mode);
      sKeys.put("layout/fragment_firec_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_firec_mode);
      sKeys.put("layout/fragment_fires_mode_rv_0", com.lanrotro.ledlamppro.R.layout.fragment_fires_mode_rv);
      sKeys.put("layout/fragment_firesc_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_firesc_mic);
      sKeys.put("layout/fragment_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_mic);
      sKeys.put("layout/fragment_model_0", com.lanrotro.ledlamppro.R.layout.fragment_model);
      sKeys.put("layout/fragment_more_0", com.lanrotro.ledlamppro.R.layout.fragment_more);
      sKeys.put("layout/fragment_multi_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_multi_palette);
      sKeys.put("layout/fragment_music_0", com.lanrotro.ledlamppro.R.layout.fragment_music);
      sKeys.put("layout/fragment_one_way_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_one_way_mode);
      sKeys.put("layout/fragment_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_palette);
      sKeys.put("layout/fragment_rhythm_0", com.lanrotro.ledlamppro.R.layout.fragment_rhythm);
      sKeys.put("layout/fragment_set_all_0", com.lanrotro.ledlamppro.R.layout.fragment_set_all);
      sKeys.put("layout/fragment_shift_0", com.lanrotro.ledlamppro.R.layout.fragment_shift);
      sKeys.put("layout/fragment_strobe_0", com.lanrotro.ledlamppro.R.layout.fragment_strobe);
      sKeys.put("layout/fragment_sy_diy_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_diy);
      sKeys.put("layout/fragment_sy_internal_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_internal);
      sKeys.put("layout/fragment_sy_internal_scene_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_internal_scene);
      sKeys.put("layout/fragment_sy_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_mic);
      sKeys.put("layout/fragment_sy_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_mode);
      sKeys.put("layout/fragment_sy_multi_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_multi_timing);
      sKeys.put("layout/fragment_sy_music_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_music);
      sKeys.put("layout/fragment_sy_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_palette);
      sKeys.put("layout/fragment_sy_phone_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_phone_mic);
      sKeys.put("layout/fragment_sy_rhythm_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_rhythm);
      sKeys.put("layout/fragment_sy_scence_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_scence);
      sKeys.put("layout/fragment_sync_colorful_fading_and_fading_0", com.lanrotro.ledlamppro.R.layout.fragment_sync_colorful_fading_and_fading);
      sKeys.put("layout/fragment_sync_colorful_flashing_0", com.lanrotro.ledlamppro.R.layout.fragment_sync_colorful_flashing);
      sKeys.put("layout/fragment_sync_colorful_jump_0", com.lanrotro.ledlamppro.R.layout.fragment_sync_colorful_jump);
      sKeys.put("layout/fragment_sync_colorful_slow_flash_0", com.lanrotro.ledlamppro.R.layout.fragment_sync_colorful_slow_flash);
      sKeys.put("layout/fragment_thunder_symphony_0", com.lanrotro.ledlamppro.R.layout.fragment_thunder_symphony);
      sKeys.put("layout/fragment_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_timing);
      sKeys.put("layout/fragment_tv_light_0", com.lanrotro.ledlamppro.R.layout.fragment_tv_light);
      sKeys.put("layout/fragment_twinkle_0", com.lanrotro.ledlamppro.R.layout.fragment_twinkle);
      sKeys.put("layout/fragment_two_in_one_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_two_in_one_mic);
      sKeys.put("layout/fragment_two_in_one_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_two_in_one_mode);
      sKeys.put("layout/fragment_two_line_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_mode);
      sKeys.put("layout/fragment_two_line_point_carousel_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_carousel);
      sKeys.put("layout/fragment_two_line_point_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_mode);
      sKeys.put("layout/fragment_two_line_point_music_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_music);
      sKeys.put("layout/fragment_two_line_point_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_palette);
      sKeys.put("layout/fragment_two_line_point_phone_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_phone_mic);
      sKeys.put("layout/fragment_two_line_point_rhythm_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_rhythm);
      sKeys.put("layout/fragment_two_line_point_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_two_line_point_timing);
      sKeys.put("layout/fragment_two_way_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_two_way_mic);
      sKeys.put("layout/fragment_two_way_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_two_way_mode);
      sKeys.put("layout/fragment_warm_light_0", com.lanrotro.ledlamppro.R.layout.fragment_warm_light);
      sKeys.put("layout/fragment_waves_0", com.lanrotro.ledlamppro.R.layout.fragment_waves);
      sKeys.put("layout/fragment_wy_mic_0", com.lanrotro.ledlamppro.R.layout.fragment_wy_mic);
      sKeys.put("layout/fragment_wy_model_0", com.lanrotro.ledlamppro.R.layout.fragment_wy_model);
      sKeys.put("layout/fragment_wy_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_wy_palette);
      sKeys.put("layout/include_alpha_palette_percentage_layout_0", com.lanrotro.ledlamppro.R.layout.include_alpha_palette_percentage_layout);
      sKeys.put("layout/include_bulb_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_bulb_tab_layout);
      sKeys.put("layout/include_cf_common_rhythm_mode_layout_0", com.lanrotro.ledlamppro.R.layout.include_cf_common_rhythm_mode_layout);
      sKeys.put("layout/include_colorful_diy_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_colorful_diy_tab_layout);
      sKeys.put("layout/include_colorful_headlight_group_layout_0", com.lanrotro.ledlamppro.R.layout.include_colorful_headlight_group_layout);
      sKeys.put("layout/include_colorful_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_colorful_tab_layout);
      sKeys.put("layout/include_common_colorful_sync_lamp_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_common_colorful_sync_lamp_tab_layout);
      // One of the five array-built layouts. Its key is the same string the two getDataBinder
      // paths accept, so a single entry serves both of them.
      sKeys.put("layout/include_common_fragment_music_play_layout_0", com.lanrotro.ledlamppro.R.layout.include_common_fragment_music_play_layout);
      sKeys.put("layout/include_common_fragment_music_top_layout_0", com.lanrotro.ledlamppro.R.layout.include_common_fragment_music_top_layout);
      sKeys.put("layout/include_common_item_brightness_0", com.lanrotro.ledlamppro.R.layout.include_common_item_brightness);
      sKeys.put("layout/include_common_item_speed_and_brightness_0", com.lanrotro.ledlamppro.R.layout.include_common_item_speed_and_brightness);
      sKeys.put("layout/include_common_item_two_way_speed_add_brightness_0", com.lanrotro.ledlamppro.R.layout.include_common_item_two_way_speed_add_brightness);
      sKeys.put("layout/include_common_main_linear_item_0", com.lanrotro.ledlamppro.R.layout.include_common_main_linear_item);
      sKeys.put("layout/include_common_palette_percentage_layout_0", com.lanrotro.ledlamppro.R.layout.include_common_palette_percentage_layout);
      sKeys.put("layout/include_copper_wire_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_copper_wire_tab_layout);
      sKeys.put("layout/include_curtain_lamp_speed_and_brightness_0", com.lanrotro.ledlamppro.R.layout.include_curtain_lamp_speed_and_brightness);
      sKeys.put("layout/include_curtain_lamp_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_curtain_lamp_tab_layout);
      sKeys.put("layout/include_fires_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_fires_tab_layout);
      sKeys.put("layout/include_one_way_tab_layout_0", com.lanrotro.ledlamppro.R.layout.include_one_way_tab_layout);
      sKeys.put("layout/include_sy_common_rhythm_mode_layout_0", com.lanrotro.ledlamppro.R.layout.include_sy_common_rhythm_mode_layout);
      sKeys.put("layout/include_toolbar_0", com.lanrotro.ledlamppro.R.layout.include_toolbar);
      sKeys.put("layout/item_add_scenes_mode_layout_0", com.lanrotro.ledlamppro.R.layout.item_add_scenes_mode_layout);
      sKeys.put("layout/item_bc_music_list_cell_0", com.lanrotro.ledlamppro.R.layout.item_bc_music_list_cell);
      sKeys.put("layout/item_bc_palette_color_block_0", com.lanrotro.ledlamppro.R.layout.item_bc_palette_color_block);
      sKeys.put("layout/item_built_in_0", com.lanrotro.ledlamppro.R.layout.item_built_in);
      sKeys.put("layout/item_cf_palette_color_block_0", com.lanrotro.ledlamppro.R.layout.item_cf_palette_color_block);
      sKeys.put("layout/item_common_add_device_checked_0", com.lanrotro.ledlamppro.R.layout.item_common_add_device_checked);
      sKeys.put("layout/item_common_checked_group_0", com.lanrotro.ledlamppro.R.layout.item_common_checked_group);
      sKeys.put("layout/item_common_effect_carousel_0", com.lanrotro.ledlamppro.R.layout.item_common_effect_carousel);
      sKeys.put("layout/item_common_fragment_bc_warm_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_bc_warm);
      sKeys.put("layout/item_common_fragment_copper_wire_mode_list_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_copper_wire_mode_list);
      sKeys.put("layout/item_common_fragment_mode_list_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_mode_list);
      sKeys.put("layout/item_common_fragment_mode_text_list_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_mode_text_list);
      sKeys.put("layout/item_common_fragment_scene_diy_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_scene_diy);
      sKeys.put("layout/item_common_fragment_scene_diy_add_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_scene_diy_add);
      sKeys.put("layout/item_common_fragment_warm_0", com.lanrotro.ledlamppro.R.layout.item_common_fragment_warm);
      sKeys.put("layout/item_common_group_0", com.lanrotro.ledlamppro.R.layout.item_common_group);
      sKeys.put("layout/item_common_head_0", com.lanrotro.ledlamppro.R.layout.item_common_head);
      sKeys.put("layout/item_common_palette_color_block_0", com.lanrotro.ledlamppro.R.layout.item_common_palette_color_block);
      sKeys.put("layout/item_common_palette_top_small_selector_0", com.lanrotro.ledlamppro.R.layout.item_common_palette_top_small_selector);
      sKeys.put("layout/item_common_virtual_device_checked_0", com.lanrotro.ledlamppro.R.layout.item_common_virtual_device_checked);
      sKeys.put("layout/item_common_write_head_0", com.lanrotro.ledlamppro.R.layout.item_common_write_head);
      sKeys.put("layout/item_copper_wire_layout_0", com.lanrotro.ledlamppro.R.layout.item_copper_wire_layout);
      sKeys.put("layout/item_copper_wire_palette_layout_0", com.lanrotro.ledlamppro.R.layout.item_copper_wire_palette_layout);
      sKeys.put("layout/item_language_0", com.lanrotro.ledlamppro.R.layout.item_language);
      sKeys.put("layout/item_line_sequence_0", com.lanrotro.ledlamppro.R.layout.item_line_sequence);
      sKeys.put("layout/item_multi_type_simple_none_margin_0", com.lanrotro.ledlamppro.R.layout.item_multi_type_simple_none_margin);
      sKeys.put("layout/item_other_app_share_0", com.lanrotro.ledlamppro.R.layout.item_other_app_share);
      sKeys.put("layout/item_test_0", com.lanrotro.ledlamppro.R.layout.item_test);
      sKeys.put("layout/popwin_desc_top_menu_item_0", com.lanrotro.ledlamppro.R.layout.popwin_desc_top_menu_item);
      // The keys for the layouts numbered 209 to 244 start here. They are added in the same order
      // as their constants, though HashMap keeps no order.
      sKeys.put("layout/activity_check_version_0", com.lanrotro.ledlamppro.R.layout.activity_check_version);
      sKeys.put("layout/activity_cms_one_way_0", com.lanrotro.ledlamppro.R.layout.activity_cms_one_way);
      sKeys.put("layout/activity_edit_fires_carousel_0", com.lanrotro.ledlamppro.R.layout.activity_edit_fires_carousel);
      sKeys.put("layout/activity_fish_tank_0", com.lanrotro.ledlamppro.R.layout.activity_fish_tank);
      sKeys.put("layout/activity_flowing_lamp_0", com.lanrotro.ledlamppro.R.layout.activity_flowing_lamp);
      sKeys.put("layout/activity_glx_oc22_0", com.lanrotro.ledlamppro.R.layout.activity_glx_oc22);
      sKeys.put("layout/activity_guide_0", com.lanrotro.ledlamppro.R.layout.activity_guide);
      sKeys.put("layout/activity_main_auxiliary_engine_0", com.lanrotro.ledlamppro.R.layout.activity_main_auxiliary_engine);
      sKeys.put("layout/activity_motor_0", com.lanrotro.ledlamppro.R.layout.activity_motor);
      sKeys.put("layout/activity_permission_0", com.lanrotro.ledlamppro.R.layout.activity_permission);
      sKeys.put("layout/activity_permission_manager_0", com.lanrotro.ledlamppro.R.layout.activity_permission_manager);
      sKeys.put("layout/activity_symphony_new_diy_scenes_0", com.lanrotro.ledlamppro.R.layout.activity_symphony_new_diy_scenes);
      sKeys.put("layout/activity_three_sdk_0", com.lanrotro.ledlamppro.R.layout.activity_three_sdk);
      sKeys.put("layout/activity_two_ch_car_light_0", com.lanrotro.ledlamppro.R.layout.activity_two_ch_car_light);
      sKeys.put("layout/activity_two_way_carcwactivity_0", com.lanrotro.ledlamppro.R.layout.activity_two_way_carcwactivity);
      sKeys.put("layout/fragment_cms_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_cms_timing);
      sKeys.put("layout/fragment_curtain_lamp_hc_lampas_0", com.lanrotro.ledlamppro.R.layout.fragment_curtain_lamp_hc_lampas);
      sKeys.put("layout/fragment_fire_carousel_0", com.lanrotro.ledlamppro.R.layout.fragment_fire_carousel);
      sKeys.put("layout/fragment_fl_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_fl_mode);
      sKeys.put("layout/fragment_ft_carousel_0", com.lanrotro.ledlamppro.R.layout.fragment_ft_carousel);
      sKeys.put("layout/fragment_ft_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_ft_mode);
      sKeys.put("layout/fragment_ft_muti_timing_0", com.lanrotro.ledlamppro.R.layout.fragment_ft_muti_timing);
      sKeys.put("layout/fragment_ft_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_ft_palette);
      sKeys.put("layout/fragment_glx_oc22_diy_0", com.lanrotro.ledlamppro.R.layout.fragment_glx_oc22_diy);
      sKeys.put("layout/fragment_glx_oc22_internal_scene_0", com.lanrotro.ledlamppro.R.layout.fragment_glx_oc22_internal_scene);
      sKeys.put("layout/fragment_glx_oc22_scene_0", com.lanrotro.ledlamppro.R.layout.fragment_glx_oc22_scene);
      sKeys.put("layout/fragment_new_cold_and_warm_light_0", com.lanrotro.ledlamppro.R.layout.fragment_new_cold_and_warm_light);
      sKeys.put("layout/fragment_sensor_0", com.lanrotro.ledlamppro.R.layout.fragment_sensor);
      sKeys.put("layout/fragment_sky_light_0", com.lanrotro.ledlamppro.R.layout.fragment_sky_light);
      sKeys.put("layout/fragment_slygd_cold_light_0", com.lanrotro.ledlamppro.R.layout.fragment_slygd_cold_light);
      sKeys.put("layout/fragment_slygd_palette_0", com.lanrotro.ledlamppro.R.layout.fragment_slygd_palette);
      sKeys.put("layout/fragment_sy_collect_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_collect_mode);
      sKeys.put("layout/fragment_sy_horn_0", com.lanrotro.ledlamppro.R.layout.fragment_sy_horn);
      sKeys.put("layout/fragment_two_ch_car_light_color_0", com.lanrotro.ledlamppro.R.layout.fragment_two_ch_car_light_color);
      sKeys.put("layout/fragment_two_ch_car_light_mode_0", com.lanrotro.ledlamppro.R.layout.fragment_two_ch_car_light_mode);
      // The last of the 244 keys. With it, every layout that getDataBinder can build also has a
      // tag that getLayoutId can resolve.
      sKeys.put("layout/fragment_two_ch_car_light_setting_0", com.lanrotro.ledlamppro.R.layout.fragment_two_ch_car_light_setting);
    }
  }
}
