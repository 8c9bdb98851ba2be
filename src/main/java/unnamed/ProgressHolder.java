package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked for upload. type 1 is a media-store picture whose id is in id, type 3 the
 * add tile; progress runs 0..100, failed is 1 after a failed upload. Parcelable: the picked list
 * travels between the pages as an intent extra.
 */
public final class ProgressHolder implements Parcelable {
	public String id = "";
	public int type;
	public int progress;
	public int failed;
	public int errorCode;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeInt(type);
		out.writeInt(progress);
		out.writeInt(failed);
		out.writeInt(errorCode);
	}

	public static final Parcelable.Creator<ProgressHolder> CREATOR = new Parcelable.Creator<ProgressHolder>() {
		public ProgressHolder createFromParcel(Parcel in) {
			ProgressHolder holder = new ProgressHolder();
			holder.id = in.readString();
			holder.type = in.readInt();
			holder.progress = in.readInt();
			holder.failed = in.readInt();
			holder.errorCode = in.readInt();
			return holder;
		}

		public ProgressHolder[] newArray(int size) {
			return new ProgressHolder[size];
		}
	};
}
