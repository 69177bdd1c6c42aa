/*
 * Callback that protobuf invokes while building ItemProto's file descriptor. It stores the built
 * descriptor in ItemProto.fileDescriptor and returns null, so no extension registry is applied.
 */
package com.quadetec.android.quadetec.data.tips;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;

class DescriptorAssigner
  implements InternalDescriptorAssigner
{
  @Override
  public ExtensionRegistry assignDescriptors(FileDescriptor descriptor)
  {
    ItemProto.fileDescriptor = descriptor;
    return null;
  }
}
