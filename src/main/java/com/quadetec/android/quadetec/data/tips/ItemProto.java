package com.quadetec.android.quadetec.data.tips;

import com.google.b.db;
import com.google.b.dm;
import com.google.b.ej;

public final class ItemProto
{
  static dm fileDescriptor;
  static final db itemDescriptor;
  static ej itemAccessor;
  static final db itemIdDescriptor;
  static ej itemIdAccessor;
  
  static
  {
    String[] descriptorData = { "" };
    DescriptorAssigner assigner = new DescriptorAssigner();
    // Builds the file descriptor; the assigner stores it in fileDescriptor
    dm.a(descriptorData, new dm[0], assigner);
    itemDescriptor = (db)getFileDescriptor().g().get(0);
    itemAccessor = new ej(itemDescriptor, new String[] { "Item" });
    itemIdDescriptor = (db)itemDescriptor.h().get(0);
    itemIdAccessor = new ej(itemIdDescriptor, new String[] { "ItemId", "Range", "DataTime" });
  }
  
  public static dm getFileDescriptor()
  {
    return fileDescriptor;
  }
}
