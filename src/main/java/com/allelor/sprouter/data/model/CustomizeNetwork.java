/*
 * Holds a list of NetworksModel entries; the field stays package-private because
 * CustomizeNetwork$$Parcelable reads and writes it directly.
 */
package com.allelor.sprouter.data.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CustomizeNetwork implements Serializable {
	List<NetworksModel> networks;


	public List<NetworksModel> getNetworks() {
		return networks;
	}

	public void setNetworks(List<NetworksModel> networks) {
		this.networks = networks;
	}
}
