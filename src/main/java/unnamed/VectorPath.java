/*
 * Path element whose data is an array of PathDataNode. The copy constructor and setPathData build
 * new PathDataNode objects from the source nodes, except that setPathData overwrites the existing
 * nodes in place when the shapes match.
 */
package unnamed;

public abstract class VectorPath extends VectorElement {
    public PathDataNode[] pathData;
    public int version;
    public String pathName;

    public VectorPath() {
        this.pathData = null;
        this.version = 0;
    }

    public VectorPath(final VectorPath vectorPath) {
        this.pathData = null;
        this.version = 0;
        this.pathName = vectorPath.pathName;
        final PathDataNode[] source = vectorPath.pathData;
        // The source must have non-null pathData, since reading source.length on null throws
        // NullPointerException.
        final PathDataNode[] copy = new PathDataNode[source.length];
        for (int i = 0; i < source.length; ++i) {
            copy[i] = new PathDataNode(source[i]);
        }
        this.pathData = copy;
    }

    public void setPathData(final PathDataNode[] array) {
        final PathDataNode[] pathData = this.pathData;
        final int n = 0;
        // Nodes of the same shape are updated in place, otherwise the array is deep-copied
        sameShape: {
            // Same shape means equal length and, at each index, the same type and the same params
            // length. For example, two nodes with 2 and 4 params against nodes of the same types
            // with 2 and 4 params are updated without allocating.
            if (pathData != null && array != null && pathData.length == array.length) {
                for (int i = 0; i < pathData.length; ++i) {
                    if (pathData[i].type != array[i].type || pathData[i].params.length != array[i].params.length) {
                        break sameShape;
                    }
                }
                final PathDataNode[] pathData2 = this.pathData;
                // Values are written into the existing nodes, so any caller holding them from
                // getPathData sees the change.
                for (int n2 = 0; n2 < array.length; ++n2) {
                    pathData2[n2].type = array[n2].type;
                    for (int n3 = n; n3 < array[n2].params.length; ++n3) {
                        pathData2[n2].params[n3] = array[n2].params[n3];
                    }
                }
                return;
            }
        }
        final PathDataNode[] copy = new PathDataNode[array.length];
        for (int i = n; i < array.length; ++i) {
            copy[i] = new PathDataNode(array[i]);
        }
        this.pathData = copy;
    }

    public String getPathName() {
        return this.pathName;
    }

    public PathDataNode[] getPathData() {
        return this.pathData;
    }
}
