// Stands in for the HTTP client's content type (the name that the fragments give it): its text,
// such as "application/json".
package unnamed

typealias ResponseHandler = ContentType
