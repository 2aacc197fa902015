/*
 * Turns a Network into Parcel data and back. writeToParcel and CREATOR each open a new identity
 * map and hand off to the static write and read. User$$Parcelable also calls these with its own
 * map, so a network or page met twice under one map is written once and read back as one object.
 * write emits the identity, the int id and twelve strings, and the two lists as a size or -1
 * followed by their items. The flags and remaining strings come next, and the text box last.
 */
package com.allelor.sprouter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Network, also called by User$$Parcelable for each element of
 * User.networks. write and read handle the fields in the same order; the pages go through
 * FbPageModel$$Parcelable with the same identity map, while the boards and the text box are only
 * Serializable and are written with writeSerializable.
 */
public class Network$$Parcelable
    implements Parcelable, ParcelWrapper<com.allelor.sprouter.data.model.Network>
{

    /**
     * The instance this wrapper carries; getParcel hands it back after read.
     */
    private com.allelor.sprouter.data.model.Network network$$0;
    /**
     * Each unparcel starts from an empty identity map, so identities from another parcel never
     * match here.
     */
    public final static Parcelable.Creator<Network$$Parcelable> CREATOR = new Creator<Network$$Parcelable>() {


        @Override
        public Network$$Parcelable createFromParcel(Parcel parcel) {
            return new Network$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Network$$Parcelable[] newArray(int size) {
            return new Network$$Parcelable[size] ;
        }

    }
    ;

    public Network$$Parcelable(com.allelor.sprouter.data.model.Network network) {
        network$$0 = network;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A top-level write gets a fresh map; nested calls from User$$Parcelable pass their own
        // map instead.
        write(network$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already in the identity map is written only as its identity, with none of its
     * fields.
     */
    public static void write(com.allelor.sprouter.data.model.Network network, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this network has not yet been written into this parcel. Otherwise only that
        // earlier identity is written.
        int identity = identityMap .getKey(network);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // The identity goes first so read can check it against the map before reading any
            // field.
            parcel .writeInt(identityMap .put(network));
            parcel .writeInt(network .id);
            parcel .writeString(network .slug);
            parcel .writeString(network .username);
            parcel .writeString(network .email);
            parcel .writeString(network .name);
            parcel .writeString(network .token);
            parcel .writeString(network .expires_at);
            parcel .writeString(network .expires_in);
            parcel .writeString(network .provider_id);
            parcel .writeString(network .avatar);
            parcel .writeString(network .refresh_token);
            parcel .writeString(network .token_secret);
            parcel .writeString(network .nickname);
            // A null list is written as -1 and an empty one as 0, so read can tell the two cases
            // apart. For example, two pages write 2 and then two page records.
            if (network .pages == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(network .pages.size());
                for (com.allelor.sprouter.data.model.FbPageModel fbPageModel : network .pages) {
                    // Passing the same map means a page object shared by two networks is written
                    // in full only once.
                    FbPageModel$$Parcelable.write(fbPageModel, parcel, flags, identityMap);
                }
            }
            // PinterestBoardModel is not @Parcel, only Serializable, so each board is written with
            // writeSerializable.
            if (network .boards == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(network .boards.size());
                for (com.allelor.sprouter.data.model.PinterestBoardModel pinterestBoardModel : network .boards) {
                    parcel .writeSerializable(pinterestBoardModel);
                }
            }
            // Primitive booleans have no null, so one int, 1 or 0, is enough, unlike the -1 scheme
            // of the lists.
            parcel .writeInt((network .is_verified ? 1 : 0));
            parcel .writeString(network .gender);
            parcel .writeString(network .dob);
            parcel .writeString(network .age_range);
            parcel .writeString(network .location);
            parcel .writeString(network .hometown);
            parcel .writeString(network .updated_at);
            parcel .writeInt((network .is_textbox ? 1 : 0));
            // The text box goes through Java serialization whole, so CustomTextBox must stay
            // Serializable for writeSerializable to accept it.
            parcel .writeSerializable(network .textbox);
        }
    }

    @Override
    public com.allelor.sprouter.data.model.Network getParcel() {
        return network$$0;
    }

    /**
     * Reads must follow the order of write() exactly.
     */
    public static com.allelor.sprouter.data.model.Network read(Parcel parcel, IdentityCollection identityMap) {
        // Either a back-reference to a network already read from this parcel, or the identity of a
        // new one whose fields follow.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity is one whose object is still being filled, and returning it
            // would hand out a partial network. The read throws instead.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.allelor.sprouter.data.model.Network) identityMap .get(identity));
        } else {
            // The empty network is registered under a reserved key before its fields are read. The
            // nested page reads then run on the same map while it is being filled.
            int reservedIdentity = identityMap .reserve();
            com.allelor.sprouter.data.model.Network network = new com.allelor.sprouter.data.model.Network();
            identityMap .put(reservedIdentity, network);
            network .id = parcel .readInt();
            network .slug = parcel .readString();
            network .username = parcel .readString();
            network .email = parcel .readString();
            network .name = parcel .readString();
            network .token = parcel .readString();
            network .expires_at = parcel .readString();
            network .expires_in = parcel .readString();
            network .provider_id = parcel .readString();
            network .avatar = parcel .readString();
            network .refresh_token = parcel .readString();
            network .token_secret = parcel .readString();
            network .nickname = parcel .readString();
            // Size -1 restores null. Any other size, including 0, gives an ArrayList of that
            // capacity filled by that many page reads.
            int pagesSize = parcel .readInt();
            java.util.List<com.allelor.sprouter.data.model.FbPageModel> pages;
            if (pagesSize < 0) {
                pages = null;
            } else {
                pages = new ArrayList<com.allelor.sprouter.data.model.FbPageModel>(pagesSize);
                for (int i = 0; i < pagesSize; i++ ) {
                    pages .add(FbPageModel$$Parcelable.read(parcel, identityMap));
                }
            }
            network .pages = pages;
            int boardsSize = parcel .readInt();
            java.util.List<com.allelor.sprouter.data.model.PinterestBoardModel> boards;
            if (boardsSize < 0) {
                boards = null;
            } else {
                boards = new ArrayList<com.allelor.sprouter.data.model.PinterestBoardModel>(boardsSize);
                for (int i = 0; i < boardsSize; i++ ) {
                    // Boards bypass the identity map: each one is rebuilt by readSerializable and
                    // cast back to PinterestBoardModel.
                    boards .add(((com.allelor.sprouter.data.model.PinterestBoardModel) parcel .readSerializable()));
                }
            }
            network .boards = boards;
            // Any value other than 1 reads as false, matching the 1 or 0 that write puts out.
            network .is_verified = (parcel .readInt() == 1);
            network .gender = parcel .readString();
            network .dob = parcel .readString();
            network .age_range = parcel .readString();
            network .location = parcel .readString();
            network .hometown = parcel .readString();
            network .updated_at = parcel .readString();
            network .is_textbox = (parcel .readInt() == 1);
            network .textbox = ((com.allelor.sprouter.data.model.CustomTextBox) parcel .readSerializable());
            // Storing under the parcel's identity lets later back-references with that int resolve
            // to this network.
            identityMap .put(identity, network);
            return network;
        }
    }

}
