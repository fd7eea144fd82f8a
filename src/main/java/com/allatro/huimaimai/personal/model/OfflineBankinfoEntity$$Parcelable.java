/*
 * Wraps an OfflineBankinfoEntity so it can be passed through an Android Parcel, writing and
 * reading its eight String fields in one fixed order. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and hand off to the static write and read, which can also
 * be called with a collection that is already in use. An instance already recorded in that
 * collection is written as only its integer key, and read turns that key back into the same
 * object. The field order in write must match the order in read exactly.
 */
package com.allatro.huimaimai.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfflineBankinfoEntity$$Parcelable
    implements Parcelable,
               ParcelWrapper<com.allatro.huimaimai.personal.model.OfflineBankinfoEntity>
{

  /**
   * The wrapped entity: it is set once by the constructor and handed back unchanged by getParcel.
   */
  private com.allatro.huimaimai.personal.model.OfflineBankinfoEntity offlineBankinfoEntity$$0;

  public OfflineBankinfoEntity$$Parcelable(com.allatro.huimaimai.personal.model.OfflineBankinfoEntity offlineBankinfoEntity$$2) {
    offlineBankinfoEntity$$0 = offlineBankinfoEntity$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means identity keys only have meaning inside
    // this one parcel.
    write(offlineBankinfoEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.allatro.huimaimai.personal.model.OfflineBankinfoEntity offlineBankinfoEntity$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey gives -1 for an entity not yet recorded; otherwise only the earlier key is written,
    // so a repeated reference costs one int and read hands back the shared instance.
    int identity$$0 = identityCollection$$0.getKey(offlineBankinfoEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the entity and returns its new key, which is written before the fields so read
      // meets it first.
      parcel$$1.writeInt(identityCollection$$0.put(offlineBankinfoEntity$$1));
      // The write order is account name, Discount, bank, FinalTotalMoney, account number,
      // OrderCode, RealName, DiscountOffLinePay, which is not declaration order; read uses the
      // same sequence, and reordering either side shifts every later value into the wrong field.
      parcel$$1.writeString(offlineBankinfoEntity$$1.mOffLineAccountName);
      parcel$$1.writeString(offlineBankinfoEntity$$1.Discount);
      parcel$$1.writeString(offlineBankinfoEntity$$1.mOpenAccountBank);
      parcel$$1.writeString(offlineBankinfoEntity$$1.FinalTotalMoney);
      parcel$$1.writeString(offlineBankinfoEntity$$1.mOffLineAccountNum);
      parcel$$1.writeString(offlineBankinfoEntity$$1.OrderCode);
      parcel$$1.writeString(offlineBankinfoEntity$$1.RealName);
      parcel$$1.writeString(offlineBankinfoEntity$$1.DiscountOffLinePay);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public com.allatro.huimaimai.personal.model.OfflineBankinfoEntity getParcel() {
    return offlineBankinfoEntity$$0;
  }

  public static com.allatro.huimaimai.personal.model.OfflineBankinfoEntity read(android.os.Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    // The first int is the identity key that write put down ahead of the fields.
    int identity$$1 = parcel$$2.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved key means an instance that is still being built is referenced again; read
      // throws rather than return a half-filled object.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.allatro.huimaimai.personal.model.OfflineBankinfoEntity) identityCollection$$1.get(identity$$1);
    } else {
      // The slot is reserved and the empty entity is stored under it before any field is read, so
      // a nested reference during building is caught by the reserved check.
      int reservation$$0 = identityCollection$$1.reserve();
      com.allatro.huimaimai.personal.model.OfflineBankinfoEntity offlineBankinfoEntity$$3 = new com.allatro.huimaimai.personal.model.OfflineBankinfoEntity();
      identityCollection$$1.put(reservation$$0, offlineBankinfoEntity$$3);
      offlineBankinfoEntity$$3.mOffLineAccountName = parcel$$2.readString();
      offlineBankinfoEntity$$3.Discount = parcel$$2.readString();
      offlineBankinfoEntity$$3.mOpenAccountBank = parcel$$2.readString();
      offlineBankinfoEntity$$3.FinalTotalMoney = parcel$$2.readString();
      offlineBankinfoEntity$$3.mOffLineAccountNum = parcel$$2.readString();
      offlineBankinfoEntity$$3.OrderCode = parcel$$2.readString();
      offlineBankinfoEntity$$3.RealName = parcel$$2.readString();
      offlineBankinfoEntity$$3.DiscountOffLinePay = parcel$$2.readString();
      // Storing the entity under the key taken from the parcel lets later occurrences of that key
      // in the same parcel resolve to this object.
      identityCollection$$1.put(identity$$1, offlineBankinfoEntity$$3);
      return offlineBankinfoEntity$$3;
    }
  }

  public static final Parcelable.Creator<com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable> CREATOR = new Parcelable.Creator<com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable>() {
    @Override
    public com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each incoming parcel is decoded with its own new IdentityCollection, matching the fresh
      // one used in writeToParcel.
      return new com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable[] newArray(int size) {
      return new com.allatro.huimaimai.personal.model.OfflineBankinfoEntity$$Parcelable[size];
    }
  };
}
