/*
 * Marker view contract for the preferences screen; it adds nothing to the base view.
 */
package com.allelor.sprouter.view.settings.preferences;

import com.allelor.sprouter.view.IBaseView;

public interface IPreferenceView extends IBaseView {
}
