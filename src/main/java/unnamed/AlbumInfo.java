package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A picture album on the phone: its name and the ids of its pictures.
 */
public class AlbumInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name = "";
	public ArrayList<Integer> picIds = new ArrayList<Integer>();
}
