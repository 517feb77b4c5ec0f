/*
 * Encodes a RolloutAssignment as four named fields through an EncoderContext, using one shared
 * stateless INSTANCE and shared field descriptors.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder {

  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldDescriptor ROLLOUT_VARIANT = FieldDescriptor.of("rolloutVariant");
  public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
  public static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
  public static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

  @Override
  public final void encode(final Object value, final Object encoderContext) throws IOException {
    // The value must actually be a RolloutAssignmentValue, since its fields are read through that
    // cast.
    final RolloutAssignment rolloutAssignment = (RolloutAssignment)value;
    final EncoderContext objectEncoderContext = (EncoderContext)encoderContext;
    final RolloutAssignmentValue assignment = (RolloutAssignmentValue)rolloutAssignment;
    // Fields are written in a fixed order: variant, parameter key, parameter value, then
    // templateVersion as a long.
    objectEncoderContext.add(RolloutAssignmentEncoder.ROLLOUT_VARIANT, assignment.rolloutVariant);
    objectEncoderContext.add(RolloutAssignmentEncoder.PARAMETER_KEY, assignment.parameterKey);
    objectEncoderContext.add(RolloutAssignmentEncoder.PARAMETER_VALUE, assignment.parameterValue);
    objectEncoderContext.addLong(RolloutAssignmentEncoder.TEMPLATE_VERSION, assignment.templateVersion);
  }
}
