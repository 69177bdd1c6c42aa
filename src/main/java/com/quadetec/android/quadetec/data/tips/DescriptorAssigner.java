package com.quadetec.android.quadetec.data.tips;

import com.google.b.dm;
import com.google.b.dn;
import com.google.b.dv;

class DescriptorAssigner
  implements dn
{
  @Override
  public dv a(dm descriptor)
  {
    ItemProto.fileDescriptor = descriptor;
    return null;
  }
}
