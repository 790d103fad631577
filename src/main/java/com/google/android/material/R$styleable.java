/*
 * Holds int arrays of attribute resource ids, one per styleable name, for
 * Context.obtainStyledAttributes, which returns a TypedArray whose slot i carries the value for
 * the id at index i of the array passed in. Readers fetch values by index, so an array's order
 * fixes every index that depends on it. Each array lists its ids in ascending order, and several
 * ids recur across arrays at different positions. The class holds nothing but these constants.
 */
package com.google.android.material;

/**
 * Final, with only static fields, so it carries its data without any instance state.
 */
public final class R$styleable {
    /**
     * Eight ids, so a TypedArray read through this array has eight slots: index 0 for 16842964
     * through index 7 for 2130969348.
     */
    public static final int[] AppBarLayout = { 16842964, 16843919, 16844096, 2130968891, 2130968915, 2130969118, 2130969119, 2130969348 };
    public static final int[] AppBarLayout_Layout = { 2130969116, 2130969117 };
    public static final int[] BottomSheetBehavior_Layout = { 16843840, 2130968651, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130968974, 2130969303, 2130969306 };
    /**
     * With 42 ids it is the longest array after TextInputLayout. The two ids that make up
     * MaterialShape sit here at indices 37 and 38, not 0 and 1, so an index is valid only against
     * the array it came from. Inserting an id anywhere would shift every later index.
     */
    public static final int[] Chip = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968715, 2130968716, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968737, 2130968738, 2130968739, 2130968741, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968904, 2130968985, 2130968997, 2130969002, 2130969285, 2130969303, 2130969306, 2130969313, 2130969429, 2130969434 };
    public static final int[] ChipGroup = { 2130968714, 2130968733, 2130968734, 2130968735, 2130969301, 2130969320, 2130969322 };
    public static final int[] ClockFaceView = { 2130968745, 2130968748 };
    public static final int[] ClockHandView = { 2130968746, 2130969164, 2130969302 };
    public static final int[] CollapsingToolbarLayout = { 2130968760, 2130968761, 2130968807, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969175, 2130969289, 2130969291, 2130969349, 2130969455, 2130969456, 2130969466 };
    public static final int[] CollapsingToolbarLayout_Layout = { 2130969059, 2130969060 };
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = { 2130968660, 2130968661 };
    public static final int[] FloatingActionButton = { 16842766, 2130968651, 2130968652, 2130968671, 2130968891, 2130968904, 2130968931, 2130968932, 2130968985, 2130968995, 2130969174, 2130969269, 2130969285, 2130969303, 2130969306, 2130969313, 2130969495 };
    /**
     * Its single id, 2130968660, is also index 0 of ExtendedFloatingActionButton_Behavior_Layout,
     * so index 0 reads the same attribute through either array.
     */
    public static final int[] FloatingActionButton_Behavior_Layout = { 2130968660 };
    public static final int[] FlowLayout = { 2130969037, 2130969122 };
    public static final int[] ForegroundLinearLayout = { 16843017, 16843264, 2130968970 };
    public static final int[] MaterialAutoCompleteTextView = { 16843296 };
    public static final int[] MaterialButton = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968816, 2130968891, 2130968996, 2130968998, 2130968999, 2130969000, 2130969003, 2130969004, 2130969285, 2130969303, 2130969306, 2130969350, 2130969351 };
    public static final int[] MaterialButtonToggleGroup = { 2130968713, 2130969301, 2130969322 };
    public static final int[] MaterialCalendar = { 16843277, 2130968841, 2130968842, 2130968843, 2130968844, 2130969209, 2130969275, 2130969520, 2130969521, 2130969522 };
    public static final int[] MaterialCalendarItem = { 16843191, 16843192, 16843193, 16843194, 2130969021, 2130969030, 2130969031, 2130969038, 2130969039, 2130969043 };
    /**
     * MaterialRadioButton holds the same two ids in the same order, so TypedArrays from the two
     * arrays have the same layout.
     */
    public static final int[] MaterialCheckBox = { 2130968700, 2130969496 };
    public static final int[] MaterialRadioButton = { 2130968700, 2130969496 };
    /**
     * This pair also appears in BottomSheetBehavior_Layout, Chip, FloatingActionButton,
     * MaterialButton and TextInputLayout, each time adjacent and in this order.
     */
    public static final int[] MaterialShape = { 2130969303, 2130969306 };
    public static final int[] MaterialTextAppearance = { 16843958, 16844159, 2130969121 };
    public static final int[] MaterialTextView = { 16842804, 16844159, 2130969121 };
    public static final int[] MaterialToolbar = { 2130969204 };
    public static final int[] RadialViewGroup = { 2130969164 };
    public static final int[] ScrollingViewBehavior_Layout = { 2130968667 };
    public static final int[] ShapeAppearance = { 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821 };
    public static final int[] SnackbarLayout = { 16843039, 2130968608, 2130968628, 2130968648, 2130968651, 2130968652, 2130968891, 2130969170 };
    public static final int[] TextAppearance = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968960, 2130968968, 2130969404, 2130969432 };
    public static final int[] TextInputEditText = { 2130969430 };
    /**
     * Has 63 ids, the largest array here; the MaterialShape pair falls at indices 53 and 54.
     */
    public static final int[] TextInputLayout = { 16842766, 16842906, 16843088, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968916, 2130968980, 2130968981, 2130968982, 2130968983, 2130968988, 2130968989, 2130968990, 2130968991, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969247, 2130969248, 2130969249, 2130969265, 2130969266, 2130969267, 2130969303, 2130969306, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969358, 2130969359, 2130969360 };
    public static final int[] ThemeEnforcement = { 16842804, 2130968902, 2130968903 };
}
