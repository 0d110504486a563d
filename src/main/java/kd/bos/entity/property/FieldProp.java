package kd.bos.entity.property;

/**
 * A field of an entity; its column bears its name.
 */
public class FieldProp {

	private final String name;

	public FieldProp(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
