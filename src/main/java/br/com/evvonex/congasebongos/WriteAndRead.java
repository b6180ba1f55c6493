package br.com.evvonex.congasebongos;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteAndRead {

    private File file, regFile;

    /**
     * Makes sure /EvvoNex/<nomeDir>/PostSound.txt exists on external storage, creating the
     * directory and an empty file when absent.
     */
    public WriteAndRead(String nomeDir) throws IOException {
        String nomePath = "/EvvoNex/"+nomeDir;        

        regFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + nomePath);
        // The leading slash is accepted by File, so the file resolves inside regFile.
        file = new File(regFile, "/PostSound.txt");

        if (!regFile.exists()) {
            regFile.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    /**
     * Replaces the whole file, because FileWriter is opened without append. The writer is closed
     * in finally even if write fails.
     */
    public void writeFile(String texto) throws IOException {
        // Cria o Buffered Writer para escrever no arquivo
        BufferedWriter buffWrite = null;
        try {
			buffWrite = new BufferedWriter(new FileWriter(file));
			buffWrite.write(texto);

        } catch (IOException e) {
            throw e;
        } finally {
            if (buffWrite != null) {
                try {
                    buffWrite.close();
                } catch (IOException e) {
                    throw e;
                }
        
            }
        }
    }

    /**
     * Returns all lines joined with no separator. For example, "a" and "b" become "ab". The
     * argument is not read.
     */
    public String readFile(String texto) throws IOException {
        //Cria um StringBuilder que depois será convertido em String
        StringBuilder text = new StringBuilder();
 
        //Cria o FileReader
        FileReader fileRead = new FileReader(file);
        //Cria BufferedReader para ler o conteudo do arquivo
        BufferedReader buffRead = new BufferedReader(fileRead);
        //Cria String para ser concatenada com o texto lido do arquivo
        String line;

        while ((line = buffRead.readLine()) != null) {
            //Concatena a linha no StringBuilder
            text.append(line);
        }
 
        //Fecha o BufferedReader
        buffRead.close();
        
        //Fecha o FileReader
        fileRead.close();
        
        //Retorna o conteudo do StringBuilder convertido em String
        return text.toString();
    }
}
