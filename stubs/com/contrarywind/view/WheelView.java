/* Stand-in for com.contrarywind.view.WheelView (contrarywind wheelview 4.1.x, not served by Maven Central): only
 * its DividerType enum, which TimePickerBuilder.setDividerType takes; the stand-in picker draws no wheels. */
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP
    }
}
