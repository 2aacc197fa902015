/*
 * View contract for the file screen, adding nothing to IBaseView.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload;

import com.allelor.sprouter.view.IBaseView;

public interface IFileView extends IBaseView {
}
