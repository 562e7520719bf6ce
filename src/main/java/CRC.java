/**
 * Computes the standard CRC-32 (reflected polynomial 0xEDB88320, with initial and final values of
 * all ones) and writes it into a byte array after a section laid out as a 4-byte big-endian
 * length, a 4-byte tag and the data. The constructor fills the shared 256-entry table once, so an
 * instance must exist before any checksum is computed.
 */
class CRC
{
	private static long crc_table[] = null;
	
	CRC()
	{
		// Make the table for a fast CRC.
		if (crc_table == null)
			{
			crc_table = new long[256];		
			for (int n = 0; n < 256; n++) 
				{
			    long c = n;
		        for (int k = 0; k < 8; k++) 
			        {
		            if ((c & 1) != 0)
		                c = 0xedb88320L ^ (c >> 1);
		            else
		                c = c >> 1;
			        }
				    crc_table[n] = c;
				}			
			}
	}
	
	  private long getCrc(byte[] buf, int offset, int len)
	    {

	        long c = 0xffffffffL;
	        
	        for (int n = 0; n < len; n++) 
	        {
	            c = crc_table[(int) ((c ^ buf[offset + n]) & 0xff) & 0xff] ^ (c >> 8);
	        }
	        
	        return c ^ 0xffffffffL;
	    }
	  
	  public void update_CRC(byte[] fileAsByteArray, int pos)
	  {
		// Calcula el nuevo check de datos.
	    int length = ((fileAsByteArray[pos-8] & 0xff) << 24)
	    | ((fileAsByteArray[pos-7] & 0xff) << 16)
	    | ((fileAsByteArray[pos-6] & 0xff) << 8)
	    | (fileAsByteArray[pos-5] & 0xff);   // Section length
	    
	    // pos is the first data byte: the length is read from pos-8, the checksum covers the tag
	    // and the data starting at pos-4, and the result is stored big-endian in the 4 bytes after
	    // the data.
	    long newCrc = getCrc (fileAsByteArray, pos-4, length+4);
	    //Next 4 bytes are crc
	     fileAsByteArray[pos+length] = (byte)((newCrc >>> 24) & 0xff);
	     fileAsByteArray[pos+length+1] = (byte)((newCrc >>> 16) & 0xff);
	     fileAsByteArray[pos+length+2] = (byte)((newCrc >>> 8) & 0xff);
	     fileAsByteArray[pos+length+3] = (byte)(newCrc & 0xff);
		  
	  }
}
