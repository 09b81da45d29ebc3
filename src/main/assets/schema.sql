CREATE TABLE CONFIGURACOES (
    CD_USUARIO TEXT,
    DS_SENHA TEXT,
    FILIAL TEXT,
    TIPO_VENDEDOR TEXT,
    END_ACESSO TEXT,
    END_VERSAO TEXT,
    END_AMBIENTE TEXT,
    ID_AMBIENTE TEXT,
    tipo_usuario INTEGER,
    ALCADA TEXT
);

INSERT INTO CONFIGURACOES (CD_USUARIO, DS_SENHA, FILIAL, TIPO_VENDEDOR, END_ACESSO, END_VERSAO, END_AMBIENTE, ID_AMBIENTE, tipo_usuario, ALCADA)
VALUES ('', '', '', '', 'https://sistema.example/', 'https://sistema.example/', 'http://203.0.113.35:8084/servidor/', 'N', 1, '');

CREATE TABLE parametros (nome TEXT PRIMARY KEY, valor TEXT);

INSERT INTO parametros (nome, valor) VALUES ('TEMPO_TRANSMISSAO_PEDIDO', '5');
INSERT INTO parametros (nome, valor) VALUES ('VALIDA_GPS', 'N');
INSERT INTO parametros (nome, valor) VALUES ('DISTANCIA_GPS', '200');
INSERT INTO parametros (nome, valor) VALUES ('OPERACAO_PROMOTOR', 'N');
INSERT INTO parametros (nome, valor) VALUES ('TIPO_APROVADOR', '');
INSERT INTO parametros (nome, valor) VALUES ('TABELA_SELECIONADA', '');

CREATE TABLE vendedor (
    id TEXT,
    nome TEXT
);

CREATE TABLE cliente (
    idCliente INTEGER,
    nome TEXT,
    nomeFantasia TEXT,
    cidade TEXT,
    estado TEXT,
    bairro TEXT,
    latitude TEXT,
    longitude TEXT,
    vendedor TEXT
);

CREATE TABLE cliente_novo (
    nome TEXT,
    nomeFantasia TEXT,
    cnpj TEXT,
    cep TEXT,
    nomeLogradouro TEXT,
    distrito TEXT,
    cidade TEXT,
    bairro TEXT,
    estado TEXT,
    telefone TEXT,
    email TEXT,
    emailXml TEXT,
    mensagemNf TEXT,
    contato TEXT,
    condicaoPagamento INTEGER,
    tipoCliente INTEGER,
    tabela INTEGER,
    tipoFrete TEXT,
    inscricaoEstadual TEXT,
    limiteCredito REAL,
    data TEXT
);

CREATE TABLE condicao_pagamento (
    idCondicaoPagto INTEGER,
    descricao TEXT,
    LIB TEXT
);

CREATE TABLE tipologia (
    idTipologia INTEGER,
    descricao TEXT
);

CREATE TABLE roteiro (
    cliente INTEGER,
    ordem INTEGER
);

CREATE TABLE credito_cliente (
    cliente INTEGER,
    saldoLimite REAL,
    situacao TEXT
);

CREATE TABLE titulos (
    cliente INTEGER,
    atraso INTEGER
);

CREATE TABLE visitas (
    cliente INTEGER,
    data TEXT,
    motivo TEXT,
    pedido TEXT,
    latitude TEXT,
    longitude TEXT,
    observacao TEXT,
    enviado TEXT DEFAULT ''
);

CREATE TABLE pesquisa_mercado (
    data TEXT,
    cliente INTEGER,
    produto INTEGER,
    dados TEXT
);

CREATE TABLE historicoPedido (
    cliente INTEGER,
    dataPedido TEXT
);

CREATE TABLE historicopedidoitem (
    cliente INTEGER,
    produto INTEGER,
    dataPedido TEXT
);

CREATE TABLE produto (
    idProduto INTEGER,
    nome TEXT,
    quantidadeEmbalagem REAL
);

CREATE TABLE tabela_preco (
    id INTEGER,
    descricao TEXT
);

CREATE TABLE preco_base (
    produto INTEGER,
    tabela INTEGER,
    valor REAL
);

CREATE TABLE pedido (
    pedidoLocal INTEGER,
    dataPedidoLocal TEXT,
    cliente INTEGER,
    empresa TEXT,
    operacaoVenda TEXT,
    filial TEXT,
    ies_finalidade TEXT,
    totalPedido REAL,
    observacao TEXT,
    ordemFornecimento TEXT,
    frete TEXT,
    status TEXT,
    tabelaPreco INTEGER,
    condicaoPagto INTEGER,
    motivoBloqueio TEXT,
    tipoPedido TEXT,
    idEndereco TEXT,
    dataEmbarque TEXT,
    idCondFat INTEGER,
    id_formaPg INTEGER,
    onAndroid INTEGER,
    envioAutomatico TEXT
);

CREATE TABLE pedido_item (
    pedidoLocal INTEGER,
    sequencia INTEGER,
    produto TEXT,
    preco REAL,
    precoBase REAL,
    quantidade INTEGER,
    quantidadeKG REAL,
    obs TEXT
);

CREATE TABLE pedido_aprovacao (
    pedidoLocal INTEGER,
    dataPedidoLocal TEXT,
    cliente INTEGER,
    nomeCliente TEXT,
    nomeFantasia TEXT,
    cidade TEXT,
    estado TEXT,
    vendedor TEXT,
    nomeVendedor TEXT,
    condicaoPagto INTEGER,
    descricaoCondicao TEXT,
    totalPedido REAL,
    preco_tabela REAL,
    status TEXT
);

CREATE TABLE pedido_aprovacao_item (
    pedidoLocal INTEGER,
    produto TEXT,
    nome TEXT,
    quantidadeKG REAL,
    preco REAL,
    precoBase REAL,
    desconto REAL,
    prazoVencimento TEXT,
    status TEXT
);
