/*
 * Declares the slide menu's view contract, adding nothing beyond IBaseView.
 */
package com.allelor.sprouter.view.slidemenu;

import com.allelor.sprouter.view.IBaseView;

public interface ISlideMenuView extends IBaseView {
}
