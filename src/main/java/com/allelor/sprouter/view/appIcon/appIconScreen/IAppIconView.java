/*
 * View contract for this screen that adds nothing to IBaseView.
 */
package com.allelor.sprouter.view.appIcon.appIconScreen;

import com.allelor.sprouter.view.IBaseView;

public interface IAppIconView extends IBaseView {
}
