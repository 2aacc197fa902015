/*
 * Marker view type for the social media info screen.
 */
package com.allelor.sprouter.view.settings.socialMediaInfo;

import com.allelor.sprouter.view.IBaseView;

public interface ISocialMediaInfoView extends IBaseView {

}
