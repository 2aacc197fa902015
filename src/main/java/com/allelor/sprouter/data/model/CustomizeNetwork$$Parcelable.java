/*
 * Lets a CustomizeNetwork travel as an Android Parcelable. write emits an identity int, then -1
 * for a null networks list or its size followed by each entry via NetworksModel$$Parcelable.write;
 * read consumes the same ints in the same order, so both must change together. Parceler's
 * IdentityCollection lets an instance seen twice in one parcel be written once and read back as
 * one object.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomizeNetwork$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.CustomizeNetwork>
{

    private com.allelor.sprouter.data.model.CustomizeNetwork customizeNetwork$$0;
    /**
     * Each createFromParcel starts a fresh IdentityCollection, so identity numbers only mean
     * something within one parcel.
     */
    public final static Parcelable.Creator<CustomizeNetwork$$Parcelable> CREATOR = new Creator<CustomizeNetwork$$Parcelable>() {


        @Override
        public CustomizeNetwork$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomizeNetwork$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CustomizeNetwork$$Parcelable[] newArray(int size) {
            return new CustomizeNetwork$$Parcelable[size] ;
        }

    }
    ;

    public CustomizeNetwork$$Parcelable(com.allelor.sprouter.data.model.CustomizeNetwork customizeNetwork) {
        customizeNetwork$$0 = customizeNetwork;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(customizeNetwork$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.allelor.sprouter.data.model.CustomizeNetwork customizeNetwork, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(customizeNetwork);
        // getKey gives -1 for an object not yet written; a known object is written only as its
        // identity, as a back reference.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(customizeNetwork));
            if (customizeNetwork .networks == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(customizeNetwork .networks.size());
                for (com.allelor.sprouter.data.model.NetworksModel networksModel : customizeNetwork .networks) {
                    NetworksModel$$Parcelable.write(networksModel, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public com.allelor.sprouter.data.model.CustomizeNetwork getParcel() {
        return customizeNetwork$$0;
    }

    public static com.allelor.sprouter.data.model.CustomizeNetwork read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity is a back reference; if it is still only reserved, its object is still
        // being built and the loop cannot be resolved.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.CustomizeNetwork) identityMap .get(identity));
        } else {
            // The instance is registered under a reserved slot before its list is read, so nested
            // entries can refer back to it.
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.CustomizeNetwork customizeNetwork = new com.allelor.sprouter.data.model.CustomizeNetwork();
            identityMap .put(reservedIdentity, customizeNetwork);
            int size = parcel .readInt();
            java.util.List<com.allelor.sprouter.data.model.NetworksModel> list;
            // Example: size -1 gives a null list, 0 an empty ArrayList, and 3 reads three
            // NetworksModel entries in order.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<com.allelor.sprouter.data.model.NetworksModel>(size);
                for (int i = 0; i < size; i++ ) {
                    list .add(NetworksModel$$Parcelable.read(parcel, identityMap));
                }
            }
            customizeNetwork .networks = list;
            // Also stores the finished object under the identity read from the parcel, so later
            // back references to that number return it.
            identityMap .put(identity, customizeNetwork);
            return customizeNetwork;
        }
    }

}
