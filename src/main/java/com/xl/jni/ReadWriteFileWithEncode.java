/*
 * Writes a string to a file in a named charset, replacing any old file. It also reads a file back
 * line by line in a named charset. The main method does a round trip with UTF-8.
 */
package com.xl.jni;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//读写指定编码的文件
public class ReadWriteFileWithEncode {
  
	public static void write(String file, String conent,String enc) throws IOException {  
	    BufferedWriter out = null;  
	    File f=new File(file);
	    // Deleting and then recreating the file makes the new content replace the old. The boolean
	    // results of both calls are not checked.
	    f.delete();
	    f.createNewFile();
	    FileOutputStream stream = new FileOutputStream(f);  
	    try {
	        out = new BufferedWriter(new OutputStreamWriter(stream, enc));  
	        out.write(conent);  
	        // Closing the writer flushes its buffer before the finally block closes the underlying
	        // stream.
	        out.close();  
	    } finally {
	        stream.close();
	    }
	} 
	  
	public static String read(String file,String enc) throws IOException{ 
		String tmp = "";
		String content="";
		BufferedReader in = null;
		File f=new File(file);
	    FileInputStream stream = new FileInputStream(f);  
	    try {
	        in = new BufferedReader(new InputStreamReader(stream, enc));
	        while ((tmp = in.readLine()) != null) {  
	          // Every line gets "\n" appended, so "\r\n" endings come back as "\n" and a last line
	          // with no newline gains one.
	          content=content+tmp + "\n";  
	        }  
	        in.close();  
	    } finally {
	        stream.close();
	    }
	    return content;  
	} 
	
	public static void main(String[] args) throws IOException{
		String file = "c:/test.txt";  
	    String content="中文内容";  
	    ReadWriteFileWithEncode.write(file, content,"utf-8");  
	    System.out.println(ReadWriteFileWithEncode.read(file,"utf-8"));  
	}
}
