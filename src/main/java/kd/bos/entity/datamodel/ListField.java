package kd.bos.entity.datamodel;

/**
 * A field shown in a list.
 */
public class ListField {

	private final String listFieldKey;

	public ListField(String listFieldKey) {
		this.listFieldKey = listFieldKey;
	}

	public String getListFieldKey() {
		return listFieldKey;
	}
}
