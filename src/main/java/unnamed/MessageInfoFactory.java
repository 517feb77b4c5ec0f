package unnamed;

/** Gives the message info of protocol buffer message classes. */
public interface MessageInfoFactory {
}
