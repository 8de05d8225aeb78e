/*
 * Reports one loaded SliderHeader section, or that loading failed.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home;

import com.ixlero.ownsdk.Data.SliderHeader;

public interface SectionResponseListener {

    void onResponse(SliderHeader sliderHeader);

    void onFailure();
}
