/*
 * Defines shared Compose colours, solid brushes and gradient brushes for the UI, plus helpers that
 * read theme attributes. getResource and getResourceData resolve an attribute through the
 * context's theme, returning either the resource id or the raw value. The two drawable builders
 * call getResource for each attribute, then load each drawable with Context.getDrawable. The
 * Context extensions at the end only delegate to the top-level helpers.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

val Pink80 = Color(0xFFEFB8C8)
val Pink40 = Color(0xFF7D5260)

val orange = Color(0xFFFF8000)
val purple = Color(0xFFFF00FF)


val color33FFFFFF=Color(0x33FFFFFF)
val color19FFFFFF=Color(0x19FFFFFF)
/**
 * Alpha 0xB2 over 0x212B34, which is about 0.7f.
 */
val colorB2212B34=Color(0xB2212B34)
val color99212B34=Color(0x99212B34)
val colorC4CED8=Color(0xFFC4CED8)
val colorD3DDED=Color(0xFFD3DDED)
val color304251=Color(0xFF304251)
val color35465E=Color(0xFF35465E)
val colorE6F0FF=Color(0xFFE6F0FF)
val colorE2EDFC=Color(0xFFE2EDFC)
val color1D3244=Color(0xFF1D3244)
val color122434=Color(0xFF122434)
val color323038=Color(0xFF323038)
val color66FFFFFF=Color(0x66FFFFFF)
val color66537899=Color(0x66537899)
val colorE5212B34=Color(0xE5212B34)
val colorC9CDD4=Color(0xFFC9CDD4)
val colorD4DFEE=Color(0xFFD4DFEE)
val colorB23E4B57=Color(0xB23E4B57)


val colorFFC8D8E5=Color(0xFFC8D8E5)
val colorFF122231=Color(0xFF122231)

val color1D1C21=Color(0xFF1D1C21)
val color242426=Color(0xFF242426)
val color5E5E5E=Color(0xFF5E5E5E)
val colorBEBEC0=Color(0xFFBEBEC0)
val color2C2B30=Color(0xFF2C2B30)
val color868686=Color(0xFF868686)
val color27262C=Color(0xFF27262C)
val color2C2C2E=Color(0xFF2C2C2E)
val color535353=Color(0xFF535353)




/**
 * With no start or end given, the gradient runs across the whole width of the area it fills. The
 * Light variant below uses brighter stops in the same layout.
 */
val horizontalBrush= Brush.horizontalGradient(listOf(Color(0XFF742324), Color(0XFF354C7B)))

val horizontalBrushLight= Brush.horizontalGradient(listOf(Color(0XFFEA4545), Color(0XFF6999F8)))

val verticalBrush= Brush.verticalGradient(listOf(Color(0XFF742324), Color(0XFF354C7B)))
val verticalBrushLight= Brush.verticalGradient(listOf(Color(0XFFEA4545), Color(0XFF6999F8)))

val brushTransparent=SolidColor(Color.Transparent)
val brushBFD0D9=SolidColor(Color(0xFFBFD0D9))
/**
 * copy replaces the alpha of the opaque colour outright, so the brush draws 0x3E4B57 at 70%
 * opacity.
 */
val brush3E4B5770=SolidColor(Color(0xFF3E4B57).copy(alpha = 0.7f))
val brushD3DDED=SolidColor(Color(0xFFD3DDED))
val brushWhite=SolidColor(Color.White)
val brush6F7984= SolidColor(Color(0xFF6F7984))
val brush555463=SolidColor(Color(0xFF555463))
val brush434D59=SolidColor(Color(0xFF434D59))
val brush2C2B30=SolidColor(Color(0xFF2C2B30))

/**
 * Each of these three brushes blends two colours left to right; the name matches only the end
 * colour.
 */
val brushFFEC4932 = Brush.horizontalGradient(listOf(Color(0xFF156130),Color( 0xFFEC4932)))
val brushFF50FF34 = Brush.horizontalGradient(listOf(Color(0xFF3F072E),Color( 0xFF50FF34)))
val brushFF4D54FF = Brush.horizontalGradient(listOf(Color(0xFF7F9F30), Color(0xFF4D54FF)))



val color2E3037 = Color(0xFF2E3037)
val colorBFC7D1 = Color(0xFFBFC7D1)
val color222429 = Color(0xFF222429)
val colorD7DEE8 = Color(0xFFD7DEE8)
val color737373 = Color(0xFF737373)
val color85879c = Color(0xFF85879C)
val color3CFDF2 = Color(0xFF3CFDF2)

val color0C1A27 = Color(0xFF0C1A27)
val Color606B75 = Color(0xFF606B75)
val color35414C = Color(0xFF35414C)
val color212B34 = Color(0xFF212B34)
val colorE7EBF1 = Color(0xFFE7EBF1)
val color807f8c9d = Color(0x807f8c9d)
val color00b7ff = Color(0xFF00b7ff)
val toolbarTitleColor = Color(0xFF000000)
val unselectedTextColor = Color(0x6FA6A6A6)
val color4B5C6C = Color(0xFF4B5C6C)
val color8099AF = Color(0xFF8099AF)

val color1A87FE= Color(0xFF1A87FE)
val color999FAD= Color(0xFF999FAD)
val color2B3640= Color(0xFF2B3640)
val color47505A= Color(0xFF47505A)
val color515E6A= Color(0xFF515E6A)
val colorB1BBC4= Color(0xFFB1BBC4)
val color192C3D= Color(0xFF192C3D)
val colorBFD0D9= Color(0xFFBFD0D9)

val colorA9B4C6= Color(0xFFA9B4C6)
val colorA0A5B2= Color(0xFFA0A5B2)

val colorFFFFFF= Color(0xFFFFFFFF)
val colorFFFF4141= Color(0xFFFF4141)
val colorFF3E4C5A= Color(0xFF3E4C5A)
val colorFF1D1C21= Color(0xFF1D1C21)
val colorFFBEBEC0= Color(0xFFBEBEC0)
val colorFF121116= Color(0xFF121116)
val colorFF92929B= Color(0xFF92929B)
val colorFF2C2B30= Color(0xFF2C2B30)
val colorFFEFF2F9= Color(0xFFEFF2F9)
val colorFF3F3E41= Color(0xFF3F3E41)
val colorFF5E5E5E= Color(0xFF5E5E5E)
val colorFF535353= Color(0xFF535353)
val colorFFE5EAF3= Color(0xFFE5EAF3)

/**
 * copy sets alpha rather than scaling it, so opaque 0x212B34 becomes 30% here and 70% on the next
 * line.
 */
val color212B3430=color212B34.copy(alpha = 0.3f)
val color212B34700=color212B34.copy(alpha = 0.7f)
val colorFFDCE2EE=Color(0xFFDCE2EE)
val color404040=Color(0xFF404040)


val colorFFFFFF80=Color(0xFFFFFF80)

// The colour image rectangle's slider and dialog colours.
val Background = Color(0xFF1D1C21)
val MenuDarkGray = Color(0xFF2C2B30)
val PlaceholderDark = Color(0xFF515E6A)
val Primary = Color(0xFF6999F8)
val Primary1 = Color(0xFFEA4545)
val colorFF0D161F=Color(0xFF0D161F)
val color70212B34=Color(0x70212B34)
val colorB247505A=Color(0xB247505A)

/**
 * Warm white on the left to cold white on the right, for the colour-temperature sliders.
 */
val brushColdAndWarm = Brush.horizontalGradient(listOf(Color(0xFFFFB14E), Color(0xFFFFFFFF), Color(0xFFCFE4FF)))

val brushR = Brush.horizontalGradient(listOf(Color(0XFF05CDC2), Color(0XFFE7CACC)))
val brushG = Brush.horizontalGradient(listOf(Color(0XFFFB0BBE), Color(0XFFF3F9C5)))
val brushB = Brush.horizontalGradient(listOf(Color(0XFFECCB32), Color(0XFFF5C9F7)))

/**
 * Both stops share the same grey and differ only in alpha (0x40 to 0xCC), so the brush fades
 * opacity from left to right, not hue.
 */
val brush909090 = Brush.horizontalGradient(listOf(Color(0X40909090), Color(0XCC909090)))
val textColor= Color(0XFF4D4D4D)


/**
 * resolveAttribute is called with resolveRefs true, so references are followed and resourceId is
 * the id of the final resource. If the theme lacks the attribute, the fresh TypedValue keeps its
 * default resourceId of 0.
 */
fun getResource(context: Context, id: Int): Int {
    val typedValue = TypedValue()
    val theme = context.theme
    theme.resolveAttribute(id, typedValue, true)
    return typedValue.resourceId
}

fun getResourceLevelList(
    context: Context,
    id1: Int,
    id1Level: Int,
    id2: Int,
    id2Level: Int
): LevelListDrawable {
    val levelList = LevelListDrawable()
    // Low and high are the same value, so each drawable matches only its exact level. For example,
    // with levels 0 and 1, setLevel(1) selects the second drawable.
    levelList.addLevel(id1Level, id1Level, context.getDrawable(getResource(context, id1)))
    levelList.addLevel(id2Level, id2Level, context.getDrawable(getResource(context, id2)))
    return levelList
}

fun getStateListDrawable(context: Context,id1: Int, id1State: Int, defaultStateId: Int): StateListDrawable {
    val stateList = StateListDrawable()
    // StateListDrawable uses the first entry that matches, so order matters here. The negated
    // state matches whenever id1State is absent. The empty array on the last line matches any
    // state, acting as the fallback.
    stateList.addState(intArrayOf(id1State), context.getDrawable(getResource(context, id1)))
    stateList.addState(intArrayOf(-id1State), context.getDrawable(getResource(context, defaultStateId)))
    stateList.addState(intArrayOf(), context.getDrawable(getResource(context, defaultStateId)))
    return stateList
}

/**
 * Unlike getResource, this returns typedValue.data, the resolved value itself, such as a colour
 * int for a colour attribute.
 */
fun getResourceData(context: Context, id: Int): Int {
    val typedValue = TypedValue()
    val theme = context.theme
    theme.resolveAttribute(id, typedValue, true)
    return typedValue.data
}

/**
 * Both this extension and the top-level function compile to getResource(Context, int) on the JVM,
 * so the JvmName keeps the two signatures from clashing. The same applies to getResourceDataOf
 * below.
 */
@JvmName("getResourceOf")
fun Context.getResource(id: Int): Int = getResource(this, id)

@JvmName("getResourceDataOf")
fun Context.getResourceData(id: Int): Int = getResourceData(this, id)
