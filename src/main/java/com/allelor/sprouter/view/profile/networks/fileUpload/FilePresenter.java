/*
 * Presenter for the file screen that opens the file-connect screen: it builds that fragment from
 * the chosen network and the file data and hands it to the inherited startFragment. The injected
 * view and user service are kept for the presenter's lifetime.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload;

import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectFragmentBuilder;

import javax.inject.Inject;

public class FilePresenter extends BasePresenter{

  private final IFileView view;
  private final UserService service;

  @Inject
  FilePresenter(IFileView view, UserService service){
    this.view = view;
    this.service = service;
  }

  public void openFileConnectScreen(String networksName){

  }

  public void openFileConnectScreen(Network network, String filedata){
    startFragment(new FileConnectFragmentBuilder(network, filedata).build());
  }
}
