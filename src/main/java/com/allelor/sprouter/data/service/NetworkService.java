/*
 * Declares a singleton service with only what it inherits from BaseService.
 */
package com.allelor.sprouter.data.service;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkService extends BaseService {

	@Inject
	public NetworkService() {
		super();
	}


}
