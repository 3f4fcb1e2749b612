// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served by any registry): the legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
