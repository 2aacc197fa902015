/*
 * Moves a NetworksModel through a Parcel. The instance methods wrap one object and start each
 * top-level write or read with a new identity map. The static write and read are also used with a
 * caller's map. They emit an identity int followed by the three fields, and read rebuilds the
 * object from that same sequence.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for NetworksModel, also called by CustomizeNetwork$$Parcelable for each element of
 * CustomizeNetwork.networks. The fields are written and read in the order id, order, slug.
 */
public class NetworksModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.NetworksModel>
{

    private com.allelor.sprouter.data.model.NetworksModel networksModel$$0;
    /**
     * The entry point for unparcelling; a fresh map per call keeps identities local to one parcel.
     */
    public final static Parcelable.Creator<NetworksModel$$Parcelable> CREATOR = new Creator<NetworksModel$$Parcelable>() {


        @Override
        public NetworksModel$$Parcelable createFromParcel(Parcel parcel) {
            return new NetworksModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NetworksModel$$Parcelable[] newArray(int size) {
            return new NetworksModel$$Parcelable[size] ;
        }

    }
    ;

    public NetworksModel$$Parcelable(com.allelor.sprouter.data.model.NetworksModel networksModel) {
        networksModel$$0 = networksModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(networksModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in the identity map is written only as its identity, with none of its
     * fields.
     */
    public static void write(com.allelor.sprouter.data.model.NetworksModel networksModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this parcel. A repeated row is then
        // written as its identity alone.
        int identity = identityMap .getKey(networksModel);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put assigns the identity that read will later use to register the rebuilt row.
            parcel .writeInt(identityMap .put(networksModel));
            // id and order are plain ints with no null marker, so each takes exactly one int in
            // the parcel.
            parcel .writeInt(networksModel .id);
            parcel .writeInt(networksModel .order);
            parcel .writeString(networksModel .slug);
        }
    }

    @Override
    public com.allelor.sprouter.data.model.NetworksModel getParcel() {
        return networksModel$$0;
    }

    /**
     * Reads must follow the order of write() exactly.
     */
    public static com.allelor.sprouter.data.model.NetworksModel read(Parcel parcel, IdentityCollection identityMap) {
        // A seen identity returns the row already built; a new identity means id, order and slug
        // follow.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity marks a row still being built. The read throws
            // ParcelerRuntimeException rather than return it.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.NetworksModel) identityMap .get(identity));
        } else {
            // The empty row is registered under a reserved key first, and under the parcel
            // identity once its three fields are set.
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.NetworksModel networksModel = new com.allelor.sprouter.data.model.NetworksModel();
            identityMap .put(reservedIdentity, networksModel);
            networksModel .id = parcel .readInt();
            networksModel .order = parcel .readInt();
            networksModel .slug = parcel .readString();
            identityMap .put(identity, networksModel);
            return networksModel;
        }
    }

}
