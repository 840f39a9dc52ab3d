/*
 * Holds one comma-separated record as an ordered list of column strings. SetRecord clears the list
 * and parses a line into it; the value methods then read, replace, insert or remove columns by
 * zero-based index, and GetRecord joins the list back into a line. The index-checked methods
 * return false or an empty string for an index outside the list instead of throwing.
 */
package jp.garlevio.monmonserver.MsStickyFree.Control;

import java.util.ArrayList;

public class CSVRecord
{
	ArrayList<String>   _columnArray = new ArrayList<String>();

	
	public void SetRecord(String csRecord)
	{
		DeleteColumnArray();
		ConvRecordToColumnArray(csRecord);
	}
	
	public String GetRecord()
	{
		return(ConvColumnArrayToRecord());
	}
	
	public void AddValue(String csValue)
	{
		_columnArray.add(csValue);
	}
	
	public void AddValue(int i_iValue)
	{
		String cs_WkValue = Integer.toString(i_iValue);
		_columnArray.add(cs_WkValue);
	}
	
	public boolean SetValue(int i_iSetItemIdx,String csSetValue)
	{
		boolean blReturn = false;
		if (i_iSetItemIdx < _columnArray.size() && i_iSetItemIdx >=0)
		{
			_columnArray.set(i_iSetItemIdx, csSetValue);
			blReturn = true;
		}
		return(blReturn);
	}
	
	public boolean SetValue(int i_iSetItemIdx,int i_iSetValue)
	{
		boolean blReturn = false;
		String cs_SetValue = Integer.toString(i_iSetValue);
		blReturn = SetValue(i_iSetItemIdx, cs_SetValue);
		return(blReturn);
	}
	
	public String GetValueText(int i_iItemIdx)
	{
		String cs_rValue = "";
		if (i_iItemIdx < _columnArray.size() && i_iItemIdx >=0)
		{
			cs_rValue = _columnArray.get(i_iItemIdx);
		}
		return(cs_rValue);
	}
	
	/**
	 * Unlike GetValueText this has no range check: a bad index throws IndexOutOfBoundsException
	 * and non-numeric text throws NumberFormatException.
	 */
	public int GetValueInt(int i_iItemIdx)
	{
		String cs_rValue = _columnArray.get(i_iItemIdx);
		int i_rValue = Integer.parseInt(cs_rValue);
		return(i_rValue);
	}
	
	/**
	 * The index must name an existing column, so inserting at the position just past the end
	 * returns false; AddValue appends instead.
	 */
	public boolean InsertValue(int i_iInsertItemIdx,String csSetValue)
	{
		boolean blReturn = false;
		if (i_iInsertItemIdx < _columnArray.size() && i_iInsertItemIdx >=0)
		{
			_columnArray.add(i_iInsertItemIdx,csSetValue);
			blReturn = true;
		}
		return(blReturn);
	}
	
	public boolean InsertValue(int i_iInsertItemIdx,int i_iSetValue)
	{
		boolean blReturn = false;
		String cs_SetValue = Integer.toString(i_iSetValue);
		blReturn = InsertValue(i_iInsertItemIdx, cs_SetValue);
		return(blReturn);
	}
	
	public boolean DeleteValue(int i_iDeleteItemIdx)
	{
		boolean blReturn = false;
		if (i_iDeleteItemIdx < _columnArray.size() && i_iDeleteItemIdx >=0)
		{
			_columnArray.remove(i_iDeleteItemIdx);
			blReturn = true;
		}
		return(blReturn);
	}
	
	public int GetColumnCount()
	{
		return(_columnArray.size());
	}
	
	/**
	 * The added comma ends the last field, so "" yields one empty column. A field starting with a
	 * quote runs to the next quote-comma pair, e.g. a,"b,c",d gives a, b,c and d. Quotes are
	 * stripped but not unescaped. A leading quote with no closing quote-comma pair is kept as
	 * part of an unquoted field.
	 */
	void ConvRecordToColumnArray(String csRecord)
	{
		boolean blDoubleCode = false;
		int iDblIndex = 0;
		int iIndex = 0;
		String csWkRecord = csRecord + ",";
		do{
			blDoubleCode = false;
			if (csWkRecord.charAt(0) == '"')
			{
				iDblIndex = csWkRecord.indexOf("\",");
				// A quote-comma pair at position 0 means the opening quote is directly followed by
				// a comma, so that field is read as unquoted.
				if (iDblIndex > 0)
				{
					blDoubleCode = true;
				}
				else
				{
					iIndex = csWkRecord.indexOf(",");
				}
			}
			else
			{
				iIndex = csWkRecord.indexOf(",");
			}
			
			if (blDoubleCode == true){
				_columnArray.add(csWkRecord.substring(1,iDblIndex));
				// Skips the closing quote and the comma after it.
				csWkRecord = csWkRecord.substring(iDblIndex +2,csWkRecord.length());
			}
			else{
				_columnArray.add(csWkRecord.substring(0,iIndex));
				csWkRecord = csWkRecord.substring(iIndex +1,csWkRecord.length());
			}
		}while(csWkRecord.length() != 0);
	}
	
	/**
	 * Wraps any value containing a comma in quotes, joins with commas and drops the final comma: a
	 * and b,c give a,"b,c". An empty list and a list of one empty column both give an empty
	 * string.
	 */
	String ConvColumnArrayToRecord()
	{
		String csRtnRecord = "";
		String cs_WkRecord = "";
		int iInsertIdx;
		if (_columnArray.size() != 0)
		{
			for (int i = 0;i < _columnArray.size(); i++){
				cs_WkRecord = _columnArray.get(i);
				iInsertIdx = cs_WkRecord.indexOf(",");
				if(iInsertIdx >= 0){
					csRtnRecord = csRtnRecord + "\"" + cs_WkRecord + "\",";
				}
				else{
					csRtnRecord = csRtnRecord + cs_WkRecord + ",";
				}
			}
			csRtnRecord = csRtnRecord.substring(0,csRtnRecord.length() - 1);
			return(csRtnRecord);
		}
		else{
			return("");
		}
	}
	
	void DeleteColumnArray()
	{
		_columnArray.clear();
	}
	
}
