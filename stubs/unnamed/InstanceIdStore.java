// Stand-in for Firebase instance id's token store (outside code, not served): only the type is named.
package unnamed;

public class InstanceIdStore {
}
