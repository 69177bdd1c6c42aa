/*
 * Holds the protobuf descriptors for the tips messages. The static block builds the file
 * descriptor, takes its first message type and that type's first nested type, and creates field
 * accessor tables for both.
 */
package com.quadetec.android.quadetec.data.tips;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class ItemProto
{
  static FileDescriptor fileDescriptor;
  static final Descriptor itemDescriptor;
  static FieldAccessorTable itemAccessor;
  static final Descriptor itemIdDescriptor;
  static FieldAccessorTable itemIdAccessor;
  
  static
  {
    String[] descriptorData = { "" };
    DescriptorAssigner assigner = new DescriptorAssigner();
    // Builds the file descriptor; the assigner stores it in fileDescriptor
    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    // This relies on the assigner having run synchronously inside the build call; otherwise
    // getFileDescriptor() would still return null here.
    itemDescriptor = getFileDescriptor().getMessageTypes().get(0);
    itemAccessor = new FieldAccessorTable(itemDescriptor, new String[] { "Item" });
    itemIdDescriptor = itemDescriptor.getNestedTypes().get(0);
    // Accessor names correspond, in order, to the nested message's fields.
    itemIdAccessor = new FieldAccessorTable(itemIdDescriptor, new String[] { "ItemId", "Range", "DataTime" });
  }
  
  public static FileDescriptor getFileDescriptor()
  {
    return fileDescriptor;
  }
}
