/*
 * Holds one region's id and name, read from JSON or from a Parcel. This lets it travel in an
 * Intent's parcelable list as well as by Java serialization.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One region (province, city or district). Travels in the "preCity" parcelable list and inside
 * the serializable CityListInfo.
 */
public final class CityEntry implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	public int id;
	public String name = "";

	public CityEntry(JsonObject json) throws JsonException {
		id = (json.has("Id") ? json.getInt("Id") : 0);
		name = (json.has("Name") ? json.getString("Name") : "");
	}

	/**
	 * Reads the fields in the order writeToParcel writes them, int then string. Changing one side
	 * without the other would mix the values up.
	 */
	private CityEntry(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CityEntry> CREATOR = new Parcelable.Creator<CityEntry>() {
		@Override
		public CityEntry createFromParcel(Parcel in) {
			return new CityEntry(in);
		}

		@Override
		public CityEntry[] newArray(int size) {
			return new CityEntry[size];
		}
	};
}
