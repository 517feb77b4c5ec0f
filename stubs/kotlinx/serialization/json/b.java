// Stands in for kotlinx JSON's JsonElement under the short name the app's build gave it
// (kotlinx.serialization.json.JsonElement): the base of the elements of a JSON tree.
package kotlinx.serialization.json;

public abstract class b {
}
