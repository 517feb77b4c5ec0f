/*
 * Annotation with no elements; lacking @Retention, it keeps the default class-file retention.
 */
package unnamed;

public @interface MarkerAnnotation {
}
