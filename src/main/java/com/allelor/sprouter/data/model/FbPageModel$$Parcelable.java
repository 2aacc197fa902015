/*
 * Lets a FbPageModel travel as an Android Parcelable, writing an identity int followed by page_id,
 * page_access_token, page_name and category as strings. read takes them back in exactly that
 * order, so adding or reordering a field means changing both methods together. The
 * IdentityCollection makes a repeated instance write only its identity and read back as the same
 * object.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FbPageModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.FbPageModel>
{

    private com.allelor.sprouter.data.model.FbPageModel fbPageModel$$0;
    public final static Parcelable.Creator<FbPageModel$$Parcelable> CREATOR = new Creator<FbPageModel$$Parcelable>() {


        @Override
        public FbPageModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with its own fresh identity map.
            return new FbPageModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FbPageModel$$Parcelable[] newArray(int size) {
            return new FbPageModel$$Parcelable[size] ;
        }

    }
    ;

    public FbPageModel$$Parcelable(com.allelor.sprouter.data.model.FbPageModel fbPageModel) {
        fbPageModel$$0 = fbPageModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fbPageModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.allelor.sprouter.data.model.FbPageModel fbPageModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(fbPageModel);
        // An object already in the map is written as just its identity number, with no strings
        // after it.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(fbPageModel));
            parcel .writeString(fbPageModel .page_id);
            parcel .writeString(fbPageModel .page_access_token);
            parcel .writeString(fbPageModel .page_name);
            parcel .writeString(fbPageModel .category);
        }
    }

    @Override
    public com.allelor.sprouter.data.model.FbPageModel getParcel() {
        return fbPageModel$$0;
    }

    public static com.allelor.sprouter.data.model.FbPageModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved but unfinished identity means a reference back to an object still being
            // built, which cannot be resolved.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.FbPageModel) identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.FbPageModel fbPageModel = new com.allelor.sprouter.data.model.FbPageModel();
            // The empty instance is registered before its strings are read, and again under the
            // parcel's identity once filled.
            identityMap .put(reservedIdentity, fbPageModel);
            fbPageModel .page_id = parcel .readString();
            fbPageModel .page_access_token = parcel .readString();
            fbPageModel .page_name = parcel .readString();
            fbPageModel .category = parcel .readString();
            identityMap .put(identity, fbPageModel);
            return fbPageModel;
        }
    }

}
