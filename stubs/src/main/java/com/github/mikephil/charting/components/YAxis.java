// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served by any registry): a y axis's settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {LEFT, RIGHT}

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }
}
